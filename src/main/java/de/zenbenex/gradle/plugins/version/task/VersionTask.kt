/*
 * Base class for tasks that write a version file. Subclasses supply the text through
 * getVersionFileContent, and the action creates any missing parent folder before writing that text
 * to outputFile. toVersionString formats a Version with a pattern.
 */
package de.zenbenex.gradle.plugins.version.task

import de.zenbenex.gradle.plugins.version.Version
import org.gradle.api.DefaultTask
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.OutputFile
import org.gradle.api.tasks.TaskAction

abstract class VersionTask : DefaultTask() {
    @get:OutputFile
    abstract val outputFile: RegularFileProperty
    @get:Input
    abstract val versionFormat: Property<String>

    @Internal
    abstract fun getVersionFileContent(): String

    @TaskAction
    fun writeVersionFile() {
        val outputFile = outputFile.get().asFile
        outputFile.parentFile.apply {
            if (!this.exists())
                mkdirs()
        }
        outputFile.writeText(getVersionFileContent())
    }
}

fun toVersionString(version: Any, format: String): String {
    // Any other version object, such as the string 2.0-SNAPSHOT, is returned through toString, and
    // the format is ignored.
    return if (version is Version) version.format(format) else version.toString()
}
