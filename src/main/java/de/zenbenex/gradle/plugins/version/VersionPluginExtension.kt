/*
 * Holds the plugin's user-settable options, each given a default.
 */
package de.zenbenex.gradle.plugins.version

import org.gradle.api.provider.Property

abstract class VersionPluginExtension {
    /**
     * Conventions apply only while a property has no explicitly set value.
     */
    init {
        envVarName.convention("VERSION")
        envPrefix.convention("v")
        versionFormat.convention("{major}.{minor}.{build}")
    }

    abstract val envVarName: Property<String>

    abstract val envPrefix: Property<String>

    abstract val versionFormat: Property<String>
}
