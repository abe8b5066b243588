/*
 * Holds options for a generated Java class carrying the project version, by default Version in
 * package group.name.version under build/generated.
 */
package de.zenbenex.gradle.plugins.version.extensions

import org.gradle.api.Project
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property

open class VersionJavaClassExtension(project: Project) {
    var outputDir: DirectoryProperty = project.objects.directoryProperty()
    val className: Property<String> = project.objects.property(String::class.java).apply {
        set("Version")
    }
    val packageName: Property<String> = project.objects.property(String::class.java).apply {
        set(project.provider { "${project.group}.${project.name}.version" })
    }
    /**
     * The version is read lazily, so version 1.2 yields public static final String VERSION="1.2";.
     */
    val classContent: Property<String> = project.objects.property(String::class.java).apply {
        set(project.provider { "public static final String VERSION=\"${project.version}\";" })
    }

    init {
        outputDir.set(project.layout.buildDirectory.dir("generated/"))
    }
}
