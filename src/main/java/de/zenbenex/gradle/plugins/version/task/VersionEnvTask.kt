/*
 * Builds the env file text: the formatted version line, then one key=value line per extra entry,
 * ending in a newline; an empty map leaves the second line blank.
 */
package de.zenbenex.gradle.plugins.version.task

import org.gradle.api.provider.MapProperty
import org.gradle.api.tasks.Input

abstract class VersionEnvTask : VersionTask() {
    @get:Input
    abstract val additionalEnvVars: MapProperty<String, String>

    override fun getVersionFileContent(): String {
        return """
            |${toVersionString(project.version, versionFormat.get())}
            |${additionalEnvVars.get().map { "${it.key}=${it.value}" }.joinToString("\n")}
        |""".trimMargin()
    }
}
