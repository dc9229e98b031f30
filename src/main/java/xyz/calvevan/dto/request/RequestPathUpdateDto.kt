package xyz.calvevan.dto.request

import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileContentDto

/**
 * The dto contains the path and the content of its tiles.
 */
data class RequestPathUpdateDto(val path: PathDto, val content: List<TileContentDto>)
