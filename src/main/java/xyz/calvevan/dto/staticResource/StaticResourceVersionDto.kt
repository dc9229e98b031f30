/*
 * Describes one numbered, possibly active version of a static resource; changeLog may be null.
 */
package xyz.calvevan.dto.staticResource

import java.time.Instant
import java.util.UUID

data class StaticResourceVersionDto(
    val id: UUID,
    val resourcePath: String,
    val typePath: String,
    val version: Int,
    val active: Boolean,
    val created: Instant,
    val changeLog: String?
)
