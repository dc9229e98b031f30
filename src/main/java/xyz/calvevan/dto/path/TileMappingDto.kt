/*
 * Pairs a tile id with its sort order and grid position.
 */
package xyz.calvevan.dto.path

import java.util.UUID
import xyz.calvevan.dto.GridOffsetDto

data class TileMappingDto(
        val tileId: UUID,
        val sortOrder: Int,
        val position: GridOffsetDto
)
