/*
 * Holds the output directory, file name and format for a version file, filled from the constructor
 * arguments and the project's build directory.
 */
package de.zenbenex.gradle.plugins.version.extensions

import org.gradle.api.Project
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property

open class VersionExtension(project: Project, filename: String, versionFormat: String) {
    var outputDir: DirectoryProperty = project.objects.directoryProperty()
    val outputFile: Property<String> = project.objects.property(String::class.java)
    val versionFormat: Property<String> = project.objects.property(String::class.java)

    init {
        // The file goes straight into the build directory, not into its generated/ subfolder.
        outputDir.set(project.layout.buildDirectory)
        outputFile.set(filename)
        this.versionFormat.set(versionFormat)
    }
}
