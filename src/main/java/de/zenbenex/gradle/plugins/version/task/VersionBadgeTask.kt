/*
 * Downloads a version badge image to outputFile. The source URL is built lazily from badgeUrl, the
 * project version rendered with versionFormat, and a fixed blue color.
 */
package de.zenbenex.gradle.plugins.version.task

import de.undercouch.gradle.tasks.download.Download
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.OutputFile

abstract class VersionBadgeTask : Download() {
    @get:OutputFile
    abstract val outputFile: RegularFileProperty
    @get:Input
    abstract val versionFormat: Property<String>
    @get:Input
    abstract val badgeUrl: Property<String>

    init {
        badgeUrl.convention("https://img.shields.io/badge")
        // Dashes and underscores are doubled because the badge path splits its parts on single
        // ones. For example, 2.0-SNAPSHOT becomes version-2.0--SNAPSHOT-blue.svg.
        src(badgeUrl.map {
            val version = toVersionString(project.version, versionFormat.get())
            "$it/version-${version.replace("-", "--").replace("_", "__")}-blue.svg"
        })
    }
}
