/*
 * Passes version.txt and the {major}.{minor}.{build} pattern to VersionExtension as this
 * extension's defaults.
 */
package de.zenbenex.gradle.plugins.version.extensions

import org.gradle.api.Project

open class VersionInfoExtension(project: Project) : VersionExtension(project, "version.txt", "{major}.{minor}.{build}")
