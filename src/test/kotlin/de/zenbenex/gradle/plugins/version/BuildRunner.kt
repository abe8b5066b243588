package de.zenbenex.gradle.plugins.version

import org.gradle.api.Project
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.internal.operations.BuildOperationContext
import org.gradle.internal.operations.BuildOperationDescriptor
import org.gradle.internal.operations.BuildOperationRunner
import org.gradle.internal.operations.RunnableBuildOperation
import org.gradle.testfixtures.ProjectBuilder
import org.gradle.workers.WorkerExecutor
import java.io.File
import kotlin.system.exitProcess

/**
 * Plays the `gradle` command in-process with Gradle's own ProjectBuilder: makes a project for
 * [projectDir], applies its build.gradle and runs the actions of each named task in order.
 */
fun runBuild(projectDir: File, vararg taskNames: String): Project {
    val project = ProjectBuilder.builder()
        .withProjectDir(projectDir)
        .withName(projectDir.name)
        .withGradleUserHomeDir(File(projectDir, "build/gradle-home"))
        .build()
    // Applying the script adds the plugin's tasks and sets the version before any task runs.
    project.apply(mapOf("from" to File(projectDir, "build.gradle")))
    val services = (project as ProjectInternal).services
    val operations = services.get(BuildOperationRunner::class.java)
    val workers = services.get(WorkerExecutor::class.java)
    for (taskName in taskNames) {
        // getByName throws for an unknown task name.
        val task = project.tasks.getByName(taskName)
        operations.run(object : RunnableBuildOperation {
            override fun run(context: BuildOperationContext) {
                // Only the task actions run. Dependencies, up-to-date checks and onlyIf are
                // skipped, so callers must list tasks in order.
                task.actions.forEach { it.execute(task) }
                // Waits for worker-API work the actions submitted, so outputs exist before the
                // next task or the return.
                workers.await()
            }

            override fun description() = BuildOperationDescriptor.displayName("Task :$taskName")
        })
    }
    return project
}

/** `<project folder> <task>...` */
fun main(args: Array<String>) {
    runBuild(File(args[0]).absoluteFile, *args.drop(1).toTypedArray())
    exitProcess(0) // Gradle's worker threads would keep the JVM running
}
