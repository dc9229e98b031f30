/*
 * Recomputes where map tiles sit and the outlines around them. Continents, their pathways, and
 * each pathway's tiles are fed in sortOrder into one TilePlacer2. The placer is built once and
 * then queried for tile positions and for path and continent outlines, and all results are written
 * in one database transaction.
 */
package xyz.calvevan.repo

import android.util.Log
import androidx.room.withTransaction
import xyz.calvevan.repo.model.MapOutlineEntity
import xyz.calvevan.repo.model.MapOutlinePoint
import xyz.calvevan.repo.model.MapOutlineType
import xyz.calvevan.util.hex2.TilePlacer2

internal suspend fun SyncRepo.autoPlacement(forceLayout: Boolean) {
    Log.i("Calvevan", "running placement")
    // Without forceLayout the run stops when the unpositioned count is zero or below; with
    // forceLayout this check is skipped.
    if (!forceLayout && database.continents().upnositionedCount() <= 0) return
    // Continent anchors are cleared only on a forced layout. Pathway anchors and tile positioning
    // are reset on every run that passes the check above.
    if (forceLayout) database.continents().removeAllContinentAnchors()
    database.continents().removeAllPathwayAnchors()
    database.mapDao().setAllUnpositioned()
    val allTiles = database.mapDao().getAllMapTileEntities()
    val tilesByPathway = allTiles.groupBy { it.pathId }
    val placer = TilePlacer2()
    val continentsKnown = database.continents().getAllContinents().sortedBy { it.sortOrder }
    Log.i("Calvevan", "Known continents: " + continentsKnown.joinToString(",") { it.title })
    val continentPaths = continentsKnown.associate { it.id to database.continents().getAllMappings(it.id) }
    // pathway id -> id of the continent the pathway is mapped to
    val pathwayContinentDeduped = continentPaths.values.flatten().associate { it.pathwayId to it.continentId }
    continentsKnown.forEach { continent ->
        val continentPlacement = placer.createAnchor(continent.mapAnchorQ, continent.mapAnchorR, continent.mapAnchorS)
        continentPaths[continent.id]
            ?.sortedBy { it.sortOrder }
            ?.forEach { pathway ->
                val pathwayPlacement = placer.createAnchor(pathway.mapAnchorQ, pathway.mapAnchorR, pathway.mapAnchorS)
                // Pathways with no tiles add nothing to the placer.
                tilesByPathway[pathway.pathwayId]?.let { tiles ->
                    placer.addTiles(
                        pathway.pathwayId,
                        pathway.shape,
                        pathwayPlacement,
                        pathway.continentId,
                        continentPlacement,
                        tiles.sortedBy { it.sortOrder }.map { it.tileId },
                    )
                }
            }
    }
    // build runs once, after every addTiles call and before any getPosition or outline query
    // below.
    placer.build()

    val updatedTiles =
        tilesByPathway.map { (pathID, tiles) ->
            pathID to tiles.mapNotNull { tile ->
                pathwayContinentDeduped[tile.pathId]?.let { continentId ->
                    val position = placer.getPosition(continentId, pathID, tile.tileId)
                    tile.copy(continentId = continentId, gridX = position.x, gridY = position.y, positioned = true)
                }
            }
        }

    val pathOutlines =
        tilesByPathway.keys.mapNotNull { pathwayId ->
            pathwayContinentDeduped[pathwayId]?.let { continentId ->
                placer.getPathOutline(continentId, pathwayId).mapIndexed { index, sharedPoint ->
                    MapOutlinePoint(
                        order = index,
                        multiplier = sharedPoint.multiplier,
                        gridX = sharedPoint.position.x,
                        gridY = sharedPoint.position.y,
                        vertex = sharedPoint.vertex,
                    )
                }.let { MapOutlineEntity(type = MapOutlineType.PATH, id = pathwayId, points = it) }
            }
        }

    val continentOutlines =
        continentsKnown.map { continent ->
            placer.getContinentOutline(continent.id).mapIndexed { index, sharedPoint ->
                MapOutlinePoint(
                    order = index,
                    multiplier = sharedPoint.multiplier,
                    gridX = sharedPoint.position.x,
                    gridY = sharedPoint.position.y,
                    vertex = sharedPoint.vertex,
                )
            }.let {
                MapOutlineEntity(
                    type = MapOutlineType.CONTINENT,
                    id = continent.id,
                    points = it,
                )
            }
        }
    database.withTransaction {
        persistAutoPlacement(pathOutlines, continentOutlines, updatedTiles, placer)
    }
}
