/*
 * Replaces all stored map tiles of one path with a new positioned list.
 */
package xyz.calvevan.repo

import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.repo.model.MapTileEntity

internal suspend fun SyncRepo.replaceMapTiles(
    dto: PathDto,
    positionedMapTiles: List<MapTileEntity>
) {
    // Deleting first keeps only tiles from the new list.
    database.mapDao().deleteAllTilesForPath(dto.id)
    database.mapDao().insertAllMapTiles(positionedMapTiles)
}
