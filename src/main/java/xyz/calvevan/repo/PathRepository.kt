/*
 * Wraps the pathway DAO for callers. One-shot reads and the enrollment write run on the IO
 * dispatcher, while the Flow-returning observers are passed straight through from the DAO. Both
 * stats queries fix the content depth at STANDARD and use local midnight of the injected clock's
 * current instant as the time boundary. The same clock stamps lastUserChange on each enrollment
 * change.
 */
package xyz.calvevan.repo

import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.db.PathwayDao2
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayStats2
import xyz.calvevan.util.atLocalMidnight

class PathRepository(
    private val pathDao: PathwayDao2,
    private val clock: Clock,
) {

    // Picks a random enrolled path; falls back to any path only when none is enrolled and enrollment isn't forced.
    suspend fun getRandomPathForTile(tileId: UUID, forceEnrolled: Boolean = false): Pathway2? = withContext(Dispatchers.IO) {
        val paths = pathDao.getAllPathsForTile(tileId)
        // all on an empty list is true, so with no paths the result is null either way. For
        // example, if A and B are both unenrolled, either one may be returned; if only A is
        // enrolled, A is always returned.
        if (!forceEnrolled && paths.all { !it.enrolled }) {
            paths.shuffled().firstOrNull()
        } else {
            paths.filter { it.enrolled }.shuffled().firstOrNull()
        }
    }

    suspend fun getPath(pathId: UUID): Pathway2? = withContext(Dispatchers.IO) {
        pathDao.getPath(pathId)
    }

    fun observePath(pathId: UUID): Flow<Pathway2?> = pathDao.observePath(pathId)

    fun observeAllPaths(): Flow<List<Pathway2>> = pathDao.observeAllPaths()

    suspend fun getAllPaths(): List<Pathway2> = withContext(Dispatchers.IO) {
        pathDao.getAllPaths()
    }

    suspend fun getAllEnrolledPathIds() = withContext(Dispatchers.IO) {
        pathDao.getEnrolledPathIds()
    }

    fun observeAllEnrolledPathIds(): Flow<List<UUID>> = pathDao.observeEnrolledPathIds()

    fun observePathStats(pathId: UUID): Flow<PathwayStats2?> {
        // Midnight is computed once, when the flow is built, so a collector that stays active past
        // midnight keeps the earlier boundary.
        return pathDao.observePathStats(pathId, ContentDepth.STANDARD, clock.instant().atLocalMidnight())
    }

    suspend fun getPathStats(pathId: UUID): PathwayStats2? = withContext(Dispatchers.IO) {
        pathDao.getPathStats(pathId, ContentDepth.STANDARD, clock.instant().atLocalMidnight())
    }

    suspend fun togglePathEnrollment(pathId: UUID, enrolled: Boolean) {
        withContext(Dispatchers.IO) {
            // If no entity exists for the id, nothing is written. Unenrolling also resets
            // offlineState to NOT_OFFLINE, while enrolling leaves offlineState unchanged.
            pathDao.getPathEntity(pathId)?.also {
                if (enrolled) {
                    pathDao.update(it.copy(enrolled = enrolled, lastUserChange = clock.instant()))
                } else {
                    pathDao.update(
                        it.copy(
                            offlineState = OfflineState.NOT_OFFLINE,
                            enrolled = enrolled,
                            lastUserChange = clock.instant(),
                        )
                    )
                }
            }
        }
    }

    fun observeEnrolledPathsCount(): Flow<Int> = pathDao.observeEnrolledPathsCount()
    /**
     * Unlike the enrolled count, which is observed, this is a single read of all path entities,
     * enrolled or not.
     */
    suspend fun getTotalPathsCount(): Int = withContext(Dispatchers.IO) {
        pathDao.getPathEntityCount()
    }
}
