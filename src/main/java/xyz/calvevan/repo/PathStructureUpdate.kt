/*
 * Converts a path DTO into pathway-tile, tile and section entities, then passes them with the DTO
 * and tile map to replacePathStructure inside one Room transaction.
 */
package xyz.calvevan.repo

import androidx.room.withTransaction
import java.util.UUID
import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileStructureDto
import xyz.calvevan.repo.model.PathwayTileEntity
import xyz.calvevan.repo.model.SectionEntity
import xyz.calvevan.repo.model.TileEntity

internal suspend fun updatePathStructureTransaction(
    dto: PathDto,
    repo: SyncRepo,
    tiles: Map<UUID, TileStructureDto>
) {
    // Prepare entities outside the transaction.
    val pathwayTiles = dto.tileMapping.map {
        PathwayTileEntity.fromDto(it, dto)
    }

    val tileEntities = dto.tileMapping.map {
        // The !! throws when a mapped tileId is missing from tiles; this happens before the
        // transaction opens, so nothing is written.
        val tileDto = tiles[it.tileId]!!
        TileEntity.fromStructureDto(tileDto, tileDto.sections.size)
    }

    // Sections from every mapped tile are flattened in mapping order, each keyed to its tile's id.
    val sectionEntities = dto.tileMapping.flatMap {
        val tileDto = tiles[it.tileId]!!
        tileDto.sections.map { sectionDto ->
            SectionEntity.fromStructureDto(sectionDto, tileDto.tileId)
        }
    }

    repo.database.withTransaction {
        repo.replacePathStructure(dto, tileEntities, sectionEntities, pathwayTiles, tiles)
    }

}
