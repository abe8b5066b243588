/*
 * Gradle task that writes one source file made of a package declaration followed by the configured
 * content; the annotated properties let Gradle skip it when inputs and output are unchanged.
 */
package de.zenbenex.gradle.plugins.version

import org.gradle.api.DefaultTask
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.TaskAction
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

internal abstract class GenerateSourcesTask : DefaultTask() {
    @get:OutputDirectory
    abstract val outputDir: DirectoryProperty

    @get:Input
    abstract val packageName: Property<String>

    @get:Input
    abstract val fileName: Property<String>

    @get:Input
    abstract val fileContent: Property<String>

    @TaskAction
    fun generateSources() {
        // Dots in the package become directory separators, so a.b gives <outputDir>/a/b.
        val outputFile = File("${outputDir.get()}/${packageName.get().replace(".", "/")}")
        if (!outputFile.parentFile.exists()) {
            outputFile.parentFile.mkdirs()
        }

        val path = Paths.get(outputFile.parentFile.absolutePath, fileName.get())

        // trimMargin drops the blank first and last lines, leaving the package line, a blank line,
        // the content and a trailing newline.
        val content =
            """
                |package ${packageName.get()}
                |
                |${fileContent.get()}
                |
            """.trimMargin()

        // Overwrites any existing file, written as UTF-8 bytes.
        Files.write(path, content.toByteArray())
    }
}
