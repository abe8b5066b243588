/*
 * Runs the plugin's tasks end to end on a temporary project and checks the files they write under
 * build. Each test passes a script fragment, which is appended to a build.gradle. That
 * build.gradle applies the plugin, sets group org.example and the version 1.2.3 with a -SNAPSHOT
 * suffix, and then runs one task in-process through runBuild.
 */
package de.zenbenex.gradle.plugins.version

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import stubs.startBadgeServer
import java.io.File

class VersionPluginTest {
    @TempDir
    lateinit var projectDir: File

    /**
     * The fragment comes last so that it can override the defaults above, as the badge test does
     * with version.
     */
    private fun build(script: String, taskName: String): File {
        File(projectDir, "build.gradle").writeText(
            """
            |import de.zenbenex.gradle.plugins.version.Version
            |apply plugin: 'de.zenbenex.version'
            |group = 'org.example'
            |version = new Version(1, 2, 3, '-SNAPSHOT')
            |$script
            |""".trimMargin()
        )
        runBuild(projectDir, taskName)
        return File(projectDir, "build")
    }

    @Test
    fun versionInfoWritesFormattedVersion() {
        // The expected text is v1.2-3: the pattern places major 1, minor 2 and build 3, and the
        // -SNAPSHOT suffix does not appear.
        val buildDir = build("versionInfo { versionFormat = 'v{major}.{minor}-{build}' }", "versionInfo")
        assertEquals("v1.2-3", File(buildDir, "version.txt").readText())
    }

    @Test
    fun versionEnvWritesVersionAndAdditionalVariables() {
        val buildDir = build("versionEnv { additionalEnvVars.put('APP', 'demo') }", "versionEnv")
        // VERSION comes first, followed by the added variables, with each line ending in a
        // newline.
        assertEquals("VERSION=1.2.3\nAPP=demo\n", File(buildDir, "version.env").readText())
    }

    @Test
    fun versionJavaClassGeneratesVersionConstant() {
        val buildDir = build("", "versionJavaClass")
        // The package is built from group, then the temporary folder name, then version. The
        // folder name is read at run time because it changes each run.
        val source = File(buildDir, "generated/org/example/${projectDir.name}/version/Version.java").readText()
        assertTrue(source.startsWith("package org.example.${projectDir.name}.version;"), source)
        assertTrue(source.contains("public class Version{\n    public static final String VERSION=\"1.2.3\";\n}"), source)
    }

    @Test
    fun versionObjectGeneratesConfiguredKotlinType() {
        val buildDir = build(
            """
            |versionObject {
            |    packageName = 'org.example.info'
            |    className = 'BuildInfo'
            |    classType = 'object'
            |    classContent = 'const val NAME = "demo"'
            |}
            |""".trimMargin(), "versionObject"
        )
        assertEquals(
            "package org.example.info\n\nobject BuildInfo{\n    const val NAME = \"demo\"\n}\n",
            File(buildDir, "generated/org/example/info/BuildInfo.kt").readText()
        )
    }

    @Test
    fun versionBadgeDownloadsBadgeShowingVersionWithDash() {
        // Port 0 lets the system pick a free port, and the task is pointed at it through badgeUrl.
        val server = startBadgeServer(0)
        try {
            val buildDir = build(
                """
                |version = '2.0-SNAPSHOT'
                |tasks.named('versionBadge') { badgeUrl = 'http://localhost:${server.address.port}/badge' }
                |""".trimMargin(), "versionBadge"
            )
            // The stub turns the doubled dash back into one, so the SVG text shows 2.0-SNAPSHOT
            // unchanged.
            assertTrue(File(buildDir, "version-badge.svg").readText().contains(">2.0-SNAPSHOT<"))
        } finally {
            // Stopping in finally frees the port even when the build or an assertion fails.
            server.stop(0)
        }
    }
}
