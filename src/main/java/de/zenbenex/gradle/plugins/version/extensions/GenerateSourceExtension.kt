/*
 * Holds options for generating one Kotlin source file, with the same settings and defaults as the
 * inputs of GenerateSourceTask.
 */
package de.zenbenex.gradle.plugins.version.extensions

import org.gradle.api.Project
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property

open class GenerateSourceExtension(project: Project) {
    var outputDir: DirectoryProperty = project.objects.directoryProperty()
    val className: Property<String> = project.objects.property(String::class.java)
    val classType: Property<String> = project.objects.property(String::class.java).apply {
        set("class") // class, object, interface
    }
    /**
     * The provider reads group and name only when the value is queried, not when the extension is
     * built; for example, group com.acme and name app give com.acme.app.generated.
     */
    val packageName: Property<String> = project.objects.property(String::class.java).apply {
        set(project.provider { "${project.group}.${project.name}.generated" })
    }
    val classContent: Property<String> = project.objects.property(String::class.java)

    init {
        outputDir.set(project.layout.buildDirectory.dir("generated/"))
    }
}
