/*
 * Writes only the formatted project version as the file text.
 */
package de.zenbenex.gradle.plugins.version.task

abstract class VersionInfoTask : VersionTask() {
    override fun getVersionFileContent(): String {
        return toVersionString(project.version, versionFormat.get())
    }
}
