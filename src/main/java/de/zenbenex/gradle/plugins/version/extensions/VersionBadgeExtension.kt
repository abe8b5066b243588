/*
 * Passes version-badge.svg and the {major}.{minor}.{build} pattern to VersionExtension as this
 * extension's defaults.
 */
package de.zenbenex.gradle.plugins.version.extensions

import org.gradle.api.Project

open class VersionBadgeExtension(project: Project) : VersionExtension(project, "version-badge.svg", "{major}.{minor}.{build}")
