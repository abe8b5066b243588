/*
 * Sets up a Gradle plugin that exposes five configuration extensions and registers one task per
 * extension, all in the "version" group. Each extension is created eagerly in apply, with the
 * project passed to its constructor. Each task is registered lazily, so its configuration block
 * runs only when Gradle realizes that task. That block copies the extension's settings into the
 * task, so build-script values must be set before the task is realized.
 */
package de.zenbenex.gradle.plugins.version

import de.zenbenex.gradle.plugins.version.extensions.GenerateSourceExtension
import de.zenbenex.gradle.plugins.version.extensions.VersionBadgeExtension
import de.zenbenex.gradle.plugins.version.extensions.VersionEnvExtension
import de.zenbenex.gradle.plugins.version.extensions.VersionInfoExtension
import de.zenbenex.gradle.plugins.version.extensions.VersionJavaClassExtension
import de.zenbenex.gradle.plugins.version.task.GenerateSourceTask
import de.zenbenex.gradle.plugins.version.task.VersionBadgeTask
import de.zenbenex.gradle.plugins.version.task.VersionEnvTask
import de.zenbenex.gradle.plugins.version.task.VersionInfoTask
import de.zenbenex.gradle.plugins.version.task.VersionJavaClassTask
import org.gradle.api.Plugin
import org.gradle.api.Project

class VersionPlugin : Plugin<Project> {

    companion object {
        /**
         * Group under which Gradle's task listing shows every task registered below.
         */
        const val pluginGroup = "version"
    }

    /**
     * Each extension shares its name with its task, so a versionEnv block in the build script
     * configures the versionEnv task.
     */
    override fun apply(project: Project) {
        val extensionVersionBadge = project.extensions.create("versionBadge", VersionBadgeExtension::class.java, project)
        val extensionVersionObject = project.extensions.create("versionObject", GenerateSourceExtension::class.java, project)
        val extensionVersionEnv = project.extensions.create("versionEnv", VersionEnvExtension::class.java, project)
        val extensionVersionInfo = project.extensions.create("versionInfo", VersionInfoExtension::class.java, project)
        val extensionVersionJavaClass = project.extensions.create("versionJavaClass", VersionJavaClassExtension::class.java, project)

        project.tasks.register("versionBadge", VersionBadgeTask::class.java) { task ->
            task.group = pluginGroup
            // get() reads the directory and file name when the task is realized, so later changes
            // to the extension do not reach this task; the same resolved file is also handed to
            // dest below.
            task.outputFile.set(extensionVersionBadge.outputDir.get().file(extensionVersionBadge.outputFile.get()))
            task.versionFormat.set(extensionVersionBadge.versionFormat)

            task.dest(extensionVersionBadge.outputDir.get().file(extensionVersionBadge.outputFile.get()))
        }

        project.tasks.register("versionObject", GenerateSourceTask::class.java) { task ->
            task.group = pluginGroup
            // Setting the extension properties themselves keeps these values lazy: they are read
            // when the task reads them, not at registration.
            task.outputDir.set(extensionVersionObject.outputDir)
            task.packageName.set(extensionVersionObject.packageName)
            task.className.set(extensionVersionObject.className)
            task.classType.set(extensionVersionObject.classType)
            task.classContent.set(extensionVersionObject.classContent)
        }

        project.tasks.register("versionEnv", VersionEnvTask::class.java) { task ->
            task.group = pluginGroup
            // The directory and file name are resolved eagerly here, as for the badge task.
            task.outputFile.set(extensionVersionEnv.outputDir.get().file(extensionVersionEnv.outputFile.get()))
            task.versionFormat.set(extensionVersionEnv.versionFormat)
            task.additionalEnvVars.set(extensionVersionEnv.additionalEnvVars)
        }

        project.tasks.register("versionInfo", VersionInfoTask::class.java) { task ->
            task.group = pluginGroup
            task.outputFile.set(extensionVersionInfo.outputDir.get().file(extensionVersionInfo.outputFile.get()))
            task.versionFormat.set(extensionVersionInfo.versionFormat)
        }

        project.tasks.register("versionJavaClass", VersionJavaClassTask::class.java) { task ->
            task.group = pluginGroup
            // Unlike versionObject, the directory is read with get() at realization time rather
            // than wired as a provider.
            task.outputDir.set(extensionVersionJavaClass.outputDir.get())
            task.packageName.set(extensionVersionJavaClass.packageName)
            task.className.set(extensionVersionJavaClass.className)
            task.classContent.set(extensionVersionJavaClass.classContent)
        }
    }
}
