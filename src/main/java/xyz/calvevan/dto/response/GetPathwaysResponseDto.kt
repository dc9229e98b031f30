/*
 * Returns a list of pathways alongside a separate list of tile structures.
 */
package xyz.calvevan.dto.response

import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileStructureDto

data class GetPathwaysResponseDto(
    val pathways: List<PathDto>,
    val structure: List<TileStructureDto>
)
