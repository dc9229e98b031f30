/*
 * Immutable record of a tile's text, optional home pathway (null by default) and section contents.
 */
package xyz.calvevan.dto.path

import java.util.UUID

data class TileContentDto(
        val tileId: UUID,
        val title: String,
        val description: String,
        val homePathway: UUID? = null,
        val sections: List<SectionContentDto>
)
