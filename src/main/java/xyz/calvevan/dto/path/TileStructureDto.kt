/*
 * Same fields as TileContentDto, but each section is a SectionStructureDto instead of content.
 */
package xyz.calvevan.dto.path

import java.util.UUID

data class TileStructureDto(
        val tileId: UUID,
        val title: String,
        val description: String,
        val homePathway: UUID? = null,
        val sections: List<SectionStructureDto>
)
