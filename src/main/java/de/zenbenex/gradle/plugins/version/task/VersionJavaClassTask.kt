/*
 * Writes a public Java class whose body is classContent, placing Name.java under the package path
 * in outputDir; no input has a convention here, so all four must be set before the action runs.
 */
package de.zenbenex.gradle.plugins.version.task

import org.gradle.api.DefaultTask
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.TaskAction

abstract class VersionJavaClassTask : DefaultTask() {
    @get:OutputDirectory
    abstract val outputDir: DirectoryProperty
    @get:Input
    abstract val packageName: Property<String>
    @get:Input
    abstract val className: Property<String>
    @get:Input
    abstract val classContent: Property<String>

    @TaskAction
    fun generateSources() {
        val outputFile = outputDir.get().dir(packageName.get().replace(".","/"))
            .file("${className.get()}.java").asFile
        outputFile.parentFile.apply {
            if (!this.exists())
                mkdirs()
        }
        // The package line gets the semicolon Java requires, and the last | line ends the file
        // with a newline.
        outputFile.writeText("""
            |package ${packageName.get()};
            |
            |public class ${className.get()}{
            |    ${classContent.get()}
            |}
            |""".trimMargin()
        )
    }
}
