/*
 * Stores one tile's placement on a path's grid; fromDto builds it from a tile mapping DTO and its
 * path DTO.
 */
package xyz.calvevan.repo.model

import java.util.UUID

import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileMappingDto

data class PathwayTileEntity(
    val id: Int = 0,
    val pathId: UUID,
    val tileId: UUID,
    val sortOrder: Int,
    val gridX: Int,
    val gridY: Int,
    val teleportTile: Boolean = false,
    val stageChange: MapTileStateChange = MapTileStateChange.NONE
) {
    companion object {
        fun fromDto(dto: TileMappingDto, pathDto: PathDto): PathwayTileEntity {
            return PathwayTileEntity(
                pathId = pathDto.id,
                tileId = dto.tileId,
                sortOrder = dto.sortOrder,
                gridX = dto.position.x + pathDto.mapOffset.x,
                gridY = dto.position.y + pathDto.mapOffset.y
            )
        }
    }
}
