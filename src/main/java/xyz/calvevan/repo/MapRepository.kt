/*
 * Wraps a map DAO, exposing its streams as properties and running single lookups on the IO
 * dispatcher. Both date-dependent queries take "today" from the injected clock.
 */
package xyz.calvevan.repo

import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.repo.db.MapDao
import xyz.calvevan.util.atLocalMidnight

class MapRepository(
    private val mapDao: MapDao,
    private val clock: Clock,
) {

    /**
     * The clock is read once here, at construction, so this stream keeps that day's value for the
     * life of the repository.
     */
    val allMapTiles = mapDao.observeAll(
        today = clock.instant().atLocalMidnight()
    )

    val pathOutlines = mapDao.observeAllPathOutlines()

    val continentOutlines = mapDao.observeAllContinentOutlines()

    val globalOutline = mapDao.observeGlobalOutline()

    /**
     * withContext moves the DAO call onto the IO dispatcher, so callers may suspend here from any
     * thread.
     */
    suspend fun getMapTileEntityAt(x: Int, y: Int) = withContext(Dispatchers.IO) {
        mapDao.getMapTileEntityAt(x, y)
    }

    suspend fun getMapTileEntity(tileId: UUID, pathId: UUID) = withContext(Dispatchers.IO) {
        mapDao.getMapTileEntity(tileId, pathId)
    }

    suspend fun getMapTileEntities(pathId: UUID) = withContext(Dispatchers.IO) {
        mapDao.getMapTileEntitiesForPath(pathId)
    }

    /**
     * Unlike allMapTiles, the clock is read again on each call.
     */
    suspend fun getHex(pathId: UUID) = withContext(Dispatchers.IO) {
        mapDao.getHexForPathway(
            today = clock.instant().atLocalMidnight(),
            pathId = pathId
        )
    }
}
