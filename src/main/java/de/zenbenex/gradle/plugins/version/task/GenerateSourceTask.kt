/*
 * Writes one Kotlin source file from the package, declaration kind, name and body; init supplies
 * conventions that apply only when the build sets no value.
 */
package de.zenbenex.gradle.plugins.version.task

import org.gradle.api.DefaultTask
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.TaskAction

abstract class GenerateSourceTask : DefaultTask() {
    @get:OutputDirectory
    abstract val outputDir: DirectoryProperty
    @get:Input
    abstract val packageName: Property<String>
    @get:Input
    abstract val className: Property<String>
    @get:Input
    abstract val classType: Property<String> // class, object, interface
    @get:Input
    abstract val classContent: Property<String>

    init {
        classType.convention("class")
        packageName.convention(project.provider { "${project.group}.${project.name}.generated" })
        outputDir.convention(project.layout.buildDirectory.dir("generated/"))
    }

    @TaskAction
    fun generateSources() {
        // Dots become path separators, so package com.acme.gen and class Info give
        // generated/com/acme/gen/Info.kt under the build directory by default.
        val outputFile = outputDir.get().dir(packageName.get().replace(".","/"))
            .file("${className.get()}.kt").asFile
        outputFile.parentFile.apply {
            if (!this.exists())
                mkdirs()
        }
        // trimMargin strips everything up to each leading |, and the final | line leaves a
        // trailing newline; body lines after the first keep their own indentation.
        outputFile.writeText("""
            |package ${packageName.get()}
            |
            |${classType.get()} ${className.get()}{
            |    ${classContent.get()}
            |}
            |""".trimMargin()
        )
    }
}
