/*
 * Unit checks of Version's toString, format and isSnapshot, and of toVersionString for both
 * Version and plain values.
 */
package de.zenbenex.gradle.plugins.version

import de.zenbenex.gradle.plugins.version.task.toVersionString
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class VersionTest {
    @Test
    fun snapshotWithoutBuildNumber() {
        // With no build number, toString drops the build part, while format leaves that
        // placeholder empty, which explains the trailing dot in 1.4.
        val version = Version(1, 4, null, "-dev")
        assertTrue(version.isSnapshot)
        assertEquals("1.4-dev", version.toString())
        assertEquals("1.4.", version.format("{major}.{minor}.{build}"))
    }

    @Test
    fun releaseWithBuildNumber() {
        // Without a suffix the version counts as a release, and format keeps the text around the
        // placeholders.
        val version = Version(1, 4, 12)
        assertFalse(version.isSnapshot)
        assertEquals("1.4.12", version.toString())
        assertEquals("VERSION=1.4.12", version.format("VERSION={major}.{minor}.{build}"))
    }

    @Test
    fun toVersionStringFormatsVersionAndKeepsPlainString() {
        assertEquals("1-4-12", toVersionString(Version(1, 4, 12), "{major}-{minor}-{build}"))
        // A plain string ignores the format and passes through unchanged.
        assertEquals("2.0-SNAPSHOT", toVersionString("2.0-SNAPSHOT", "{major}.{minor}.{build}"))
    }
}
