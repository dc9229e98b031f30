/*
 * Rebuilds the hex map layout from the stored continents, pathways and their tile children, and
 * writes the computed anchors and outlines back. For each continent it builds Continent, Path and
 * Hexagon inputs and a hash over its tile ids. If any continent's hash is missing or differs from
 * the stored one, every non-empty continent goes to a single TilePlacer2, build() runs once, and
 * all results are written in one Room transaction. Whether or not it rebuilds, it then compares
 * the outline count against the pathway count taken at the start and logs analytics events for low
 * or mismatched counts.
 */
package xyz.calvevan.data.tools

import android.util.Log
import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.map.placement.Continent
import xyz.calvevan.data.map.placement.Hexagon
import xyz.calvevan.data.map.placement.Path
import xyz.calvevan.data.map.placement.TilePlacer2
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayShape
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

class RebuildMapService(
    private val contentDb: ContentDatabase,
    private val analytics: Analytics,
) {
    suspend fun rebuild() {
        withContext(Dispatchers.IO) {
            // Counted before any writes, so the end-of-run check compares this snapshot with the
            // outline count read after the rebuild.
            val pathNumber = contentDb.pathwayDao().countAll()
            Log.i("RebuildMapWorker", "Should have: $pathNumber")
            val placer = TilePlacer2()
            val continents = contentDb.continentDao().getAll()
            Log.i("RebuildMapWorker", "Should have continents: ${continents.size}")
            // Each continent costs one pathway query, plus one child query per pathway.
            val builtContinents = continents.map { continent ->
                val rawPaths = contentDb.pathwayDao().getByContinent(continentId = continent.continentId)
                    .sortedBy { it.contentItemId }
                // Pathways are sorted by contentItemId first, so renderOrder is stable across
                // runs; indices are assigned before empty paths are filtered out, so gaps can
                // appear.
                val paths = rawPaths.mapIndexed { index, path ->
                    val rawTiles = contentDb.itemRelationshipDao().getChildren(
                        path.contentItemId,
                        setOf(ContentItemType.TILE)
                    )
                    // Tile renderOrder follows the order getChildren returns, with no extra
                    // sorting here.
                    val tiles = rawTiles.mapIndexed { index, tile ->
                        Hexagon(
                            id = tile.childId,
                            renderOrder = index,
                            position = null
                        )
                    }
                    val anchor = TilePlacer2.createAnchor(path.anchorQ, path.anchorR, path.anchorS)
                    Path(
                        id = path.contentItemId,
                        shape = path.shape ?: PathwayShape.ANCHORED,
                        renderOrder = index,
                        positions = tiles,
                        anchor = anchor
                    )
                }
                // Sorting the ids makes the hash independent of query order; e.g. ids hashing to 5
                // and 2 sort to 2,5 and fold to (0*31+2)*31+5 = 67. Int arithmetic may overflow
                // and wrap, which still compares consistently.
                Continent(
                    id = continent.continentId,
                    renderOrder = continent.priority.id,
                    paths = paths.filter { it.positions.isNotEmpty() }.toMutableList(),
                    anchor = TilePlacer2.createAnchor(continent.anchorQ, continent.anchorR, continent.anchorS),
                    storedHash = continent.mapHash,
                    // Hash over the sorted tile ids, compared with the stored hash to detect changes
                    computedHash = paths.filter { it.positions.isNotEmpty() }.flatMap { it.positions.mapNotNull { it.id } }.sortedBy { it }.fold(0) { acc, id -> acc * 31 + id.hashCode() }
                )
            }
            // A null stored hash always counts as a change, so a continent never hashed forces a
            // rebuild.
            val changesExist = builtContinents.any { it.storedHash == null || it.computedHash != it.storedHash }
            if (changesExist) {
                Log.i("CalvevanData", "actually rebuilding the map")
                // Continents whose paths were all dropped for having no tiles are not placed, and
                // build() must run before any placer getters are read.
                placer.addAll(builtContinents.filter { it.paths.isNotEmpty() })
                placer.build()
                // All anchors, outlines and hashes are written together, so a failure leaves the
                // previous layout and hashes intact.
                contentDb.withTransaction {
                    placer.getPathAnchors().forEach {
                        contentDb.pathwayDao().updateAnchor(it.key, it.value.q, it.value.r, it.value.s)
                    }
                    placer.getContinentAnchors().forEach {
                        contentDb.continentDao()
                            .updateAnchor(it.key, it.value.q, it.value.r, it.value.s)
                    }
                    // This loop covers every built continent, including ones not given to the
                    // placer.
                    builtContinents.forEach { continent ->
                        val continentOutline = placer.getContinentOutline(continentId = continent.id)
                        if (continentOutline.isEmpty()) {
                            // Storing a null hash here means the check above will treat this
                            // continent as changed on the next run.
                            contentDb.continentDao().updateOutline(continentId = continent.id, outline = emptyList(), mapHash = null)
                        } else {
                            contentDb.continentDao()
                                .updateOutline(
                                    continentId = continent.id,
                                    outline = continentOutline,
                                    mapHash = continent.computedHash
                                )
                        }
                        continent.paths.forEach { path ->
                            val pathOutline = placer.getPathOutline(continentId = continent.id, pathId = path.id)
                            if (pathOutline.isEmpty()) {
                                // An empty path outline is stored as null rather than an empty
                                // list.
                                contentDb.pathwayDao().updateOutline(pathId = path.id, outline = null)
                            } else {
                                contentDb.pathwayDao().updateOutline(pathId = path.id, outline = pathOutline)
                            }
                            path.positions.forEach { tile ->
                                val vector = placer.getVector(
                                    continentId = continent.id,
                                    pathId = path.id,
                                    tileId = tile.id!!
                                )
                                contentDb.itemRelationshipDao().updateAnchor(
                                    pathId = path.id,
                                    tileId = tile.id!!,
                                    q = vector.q,
                                    r = vector.r,
                                    s = vector.s
                                )
                            }
                        }
                    }
                }
            } else {
                Log.i("RebuildMapWorker", "Skipping rebuilding of the map as nothing changed")
            }

            val outlinesMarked = contentDb.pathwayDao().getOutlinesCount()
            // Fires when fewer than 90 pathways were counted at the start.
            if (pathNumber < 90) {
                analytics.logEvent(event = AnalyticsEvent.SYNC_ISSUE_MAP_REBUILD__LOW_COUNT)
            }
            // A mismatch means some pathways still lack an outline after this run, whether or not
            // a rebuild happened.
            if (pathNumber != outlinesMarked) {
                analytics.logEvent(event = AnalyticsEvent.SYNC_ISSUE_MAP_REBUILD_COUNT_MISMATCH)
            }
            Log.i("RebuildMapWorker", "Should have outlines: $pathNumber, have: $outlinesMarked")
        }
    }
}
