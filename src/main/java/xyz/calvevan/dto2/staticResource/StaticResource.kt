/*
 * Class annotation, readable at runtime, that gives a static resource its content type and type,
 * with maxVersions defaulting to 10.
 */
package xyz.calvevan.dto2.staticResource

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class StaticResource(val contentType: StaticResourceContentType, val maxVersions: Int = 10, val type: StaticResourceType)
