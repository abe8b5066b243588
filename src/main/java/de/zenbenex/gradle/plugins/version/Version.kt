package de.zenbenex.gradle.plugins.version

/**
 * @param major The major version number
 * @param minor The minor version number
 * @param build The build number
 * @param snapshotPostfix A string that gets added to the end of the string representation
 * if the build number is not set. "{major}.{minor}{snapshotPostfix}"
 */
data class Version(
    val major: Int,
    val minor: Int,
    val build: Int? = System.getenv(BUILD_NUMBER_ENV_VAR)?.toIntOrNull(),
    val snapshotPostfix: String = "-SNAPSHOT"
) {
    /**
     * True exactly when build is null, which also makes toString use the snapshot format.
     */
    val isSnapshot = build == null

    override fun toString(): String {
        return if (build == null) {
            format("{major}.{minor}$snapshotPostfix")
        } else {
            format("{major}.{minor}.{build}")
        }
    }

    /**
     * A null build turns "{build}" into an empty string; major 1, minor 2, build 7 turns
     * "{major}.{minor}.{build}" into "1.2.7".
     */
    fun format(format: String): String {
        return format
            .replace("{major}", major.toString())
            .replace("{minor}", minor.toString())
            .replace("{build}", (build?.toString() ?: ""))
    }
}
