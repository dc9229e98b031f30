/*
 * Runtime class annotation giving the content level a type needs.
 */
package xyz.calvevan.dto2.content.release

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RequiresContentLevel(val level: ContentLevel)
