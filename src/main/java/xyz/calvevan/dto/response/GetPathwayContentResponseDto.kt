/*
 * Pairs one PathDto with a list of TileContentDto entries.
 */
package xyz.calvevan.dto.response

import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileContentDto

data class GetPathwayContentResponseDto(
    val pathway: PathDto,
    val content: List<TileContentDto>
)
