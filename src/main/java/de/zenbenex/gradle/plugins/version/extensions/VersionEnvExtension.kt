/*
 * Extends the version-file options with extra key=value entries and uses version.env as the file
 * name; the map starts empty so reading it never finds it unset.
 */
package de.zenbenex.gradle.plugins.version.extensions

import org.gradle.api.Project
import org.gradle.api.provider.MapProperty

open class VersionEnvExtension(project: Project) : VersionExtension(project, "version.env", "VERSION={major}.{minor}.{build}") {
    val additionalEnvVars: MapProperty<String, String> = project.objects.mapProperty(String::class.java, String::class.java)

    init {
        additionalEnvVars.set(mutableMapOf())
    }
}
