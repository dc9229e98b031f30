/*
 * Wraps the tile and review DAOs. One-shot reads run on Dispatchers.IO. Stats queries use STANDARD
 * as the default content depth and a due date taken from the injected clock through
 * atLocalMidnight. Toggling suspension writes the tile first, then a stats row for each of its
 * reviews.
 */
package xyz.calvevan.repo

import java.time.Clock
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.db.ReviewDao2
import xyz.calvevan.repo.db.TileDao2
import xyz.calvevan.repo.model.Count
import xyz.calvevan.repo.model.ReviewStatsEntity
import xyz.calvevan.repo.model.Tile2
import xyz.calvevan.repo.model.TileAndStats
import xyz.calvevan.util.atLocalMidnight

class TileRepository(
    private val tileDao2: TileDao2,
    private val reviewDao2: ReviewDao2,
    private val clock: Clock,
) {

    suspend fun getTile(tileId: UUID): Tile2? = withContext(Dispatchers.IO) {
        tileDao2.getTile(tileId)
    }

    suspend fun getTileAndStats(tileId: UUID): TileAndStats? = withContext(Dispatchers.IO) {
        tileDao2.getTileWithStats(
            tileId, ContentDepth.STANDARD, clock.instant().atLocalMidnight(),
        )
    }

    /**
     * dueOn is evaluated once, when the Flow is built, so a long-lived collector keeps that date.
     */
    fun observeTileAndStats(tileId: UUID): Flow<TileAndStats?> {
        return tileDao2.observeTileWithStats(
            tileId = tileId,
            defaultContentDepth = ContentDepth.STANDARD,
            dueOn = clock.instant().atLocalMidnight(),
        )
    }

    fun observeTileAndStatsForPath(pathId: UUID): Flow<List<TileAndStats>> =
        tileDao2.observeTilesWithStatsForPath(
            pathId = pathId,
            defaultContentDepth = ContentDepth.STANDARD,
            dueOn = clock.instant().atLocalMidnight()
        )

    /**
     * Does nothing when no tile entity exists for the id.
     */
    suspend fun toggleTileSuspended(tileId: UUID, newState: Boolean) = withContext(Dispatchers.IO) {
        val tile = tileDao2.getTileEntity(tileId)
        if (tile != null) {
            tileDao2.update(tile.copy(suspended = newState))
            val reviews = reviewDao2.getAllReviewEntitiesForTile(tileId)
            // Each review's timestamp is offset by its index in milliseconds.
            reviews.forEachIndexed { idx, review ->
                reviewDao2.upsert(
                    (reviewDao2.getStats(review.id)
                        ?: ReviewStatsEntity(reviewId = review.id, lastChange = clock.instant()))
                        .copy(suspended = newState, lastChange = clock.instant().plus(idx.toLong(), ChronoUnit.MILLIS))
                )
            }
        }
    }

    suspend fun getFullyReadTilesCount(): Int = withContext(Dispatchers.IO) {
        // Counts the ids returned by getFullyReadTileIds.
        tileDao2.getFullyReadTileIds().size
    }

    fun observeSectionsReadByTileCount(): Flow<List<Count>> =
        tileDao2.observeSectionReadCountByTileId()
}
