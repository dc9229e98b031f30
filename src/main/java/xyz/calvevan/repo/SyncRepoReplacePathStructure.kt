/*
 * Rewrites a synced path's stored structure (its tiles, sections, tile positions and map tiles)
 * and then inserts or updates the path row itself.
 */
package xyz.calvevan.repo

import java.util.UUID

import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileStructureDto
import xyz.calvevan.repo.model.PathwayEntity
import xyz.calvevan.repo.model.PathwayTileEntity
import xyz.calvevan.repo.model.SectionEntity
import xyz.calvevan.repo.model.TileEntity

internal suspend fun SyncRepo.replacePathStructure(
    dto: PathDto,
    tileEntities: List<TileEntity>,
    sectionEntities: List<SectionEntity>,
    pathwayTileEntities: List<PathwayTileEntity>,
    tiles: Map<UUID, TileStructureDto>
) {
    // Tiles and sections are deleted only by the ids in the new lists, so rows with other ids are
    // kept.
    database.tile2().deleteAllTilesEntitiesById(tileEntities.map { it.id })
    database.tile2().insertAllTileEntities(tileEntities)
    database.section2().deleteSectionsEntitiesById(sectionEntities.map { it.id })
    database.section2().insertAllSectionEntities(sectionEntities)
    // Positions, unlike tiles and sections, are cleared for the whole path.
    database.pathwayTile().deletePositions(dto.id)
    database.pathwayTile().insertAllPathwayTiles(pathwayTileEntities)
    updateMapTiles(dto, tiles)

    // If a row already exists it is updated through existingPath.update(dto); otherwise a new row
    // is built from the dto.
    val existingPath = database.path2().getPathEntity(dto.id)
    if (existingPath != null) {
        database.path2().update(
            existingPath.update(dto)
        )
    } else {
        database.path2().insert(PathwayEntity.fromPathDto(dto))
    }
}
