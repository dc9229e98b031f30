package xyz.calvevan.repo

import java.util.UUID

import xyz.calvevan.repo.model.TileEntity

/**
 * Replace the tiles with the given entities.
 */
suspend fun SyncRepo.replacePathwayTiles(tileIds: List<UUID>, tileEntities: List<TileEntity>) {

    database.tile2().apply {
        // Delete before insert, so a tile in both lists is replaced rather than removed.
        deleteAllTilesEntitiesById(tileIds)
        insertAllTileEntities(tileEntities)
    }

}
