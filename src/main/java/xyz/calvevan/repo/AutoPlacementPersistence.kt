/*
 * Writes the result of an automatic tile placement to the database: outlines are replaced
 * wholesale, changed tiles are upserted, and the placer's continent and pathway anchors are stored
 * as q, r, s coordinates. positionAll is called only after every anchor has been written.
 */
package xyz.calvevan.repo

import java.util.UUID

import xyz.calvevan.repo.model.MapOutlineEntity
import xyz.calvevan.repo.model.MapTileEntity
import xyz.calvevan.util.hex2.TilePlacer2

suspend fun SyncRepo.persistAutoPlacement(
    pathOutlines: List<MapOutlineEntity>,
    continentOutlines: List<MapOutlineEntity>,
    updatedEntities: List<Pair<UUID, List<MapTileEntity>>>,
    placer: TilePlacer2,
) {
    // Clear old outlines and write the full set of non-empty ones.
    database.mapDao().deleteAllOutlines()
    pathOutlines.filter { it.points.isNotEmpty() }.forEach { database.mapDao().insertOutline(it) }
    continentOutlines.filter { it.points.isNotEmpty() }.forEach { database.mapDao().insertOutline(it) }

    // The UUID in each pair is ignored; each tile in every list is upserted.
    updatedEntities.forEach { (_, entities) ->
        entities.forEach { entity ->
            database.mapDao().upsert(entity)
        }
    }
    placer.getContinentAnchors().forEach { (continentId, anchor) ->
        database.continents().updateContinentAnchor(continentId, anchor.q, anchor.r, anchor.s)
    }
    placer.getPathAnchors().forEach { (pathwayId, anchor) ->
        database.continents().updatePathAnchor(pathwayId, anchor.q, anchor.r, anchor.s)
    }
    database.continents().positionAll()
}
