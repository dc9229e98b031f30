/*
 * Tags a class with a StaticResourceType; RUNTIME retention keeps the tag readable through
 * reflection.
 */
package xyz.calvevan.dto.staticResource

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class StaticResource(val type: StaticResourceType)
