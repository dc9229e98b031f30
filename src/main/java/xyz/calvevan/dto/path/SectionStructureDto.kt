/*
 * Light section summary holding only id, sort position and title.
 */
package xyz.calvevan.dto.path

import java.util.UUID

data class SectionStructureDto(
    val id: UUID,
    val sortOrder: Int,
    val title: String,
)
