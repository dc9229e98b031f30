/*
 * Describes a tile with text and a section count, unsuspended by default.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class Tile2(
    val id: UUID,
    val title: String,
    val description: String,
    val suspended: Boolean = false,
    val sectionCount: Int,
)
