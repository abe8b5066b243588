/*
 * Names the environment variable whose integer value Version uses as its build number.
 */
@file:JvmName("VersionKt")

package de.zenbenex.gradle.plugins.version

const val BUILD_NUMBER_ENV_VAR = "CI_PIPELINE_IID"
