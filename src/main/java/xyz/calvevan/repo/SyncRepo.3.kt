package xyz.calvevan.repo

import androidx.room.withTransaction
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.PathPrePostTestEntity
import xyz.calvevan.util.atLocalMidnight

class SyncRepo(
    private val api: CalvevanApi,
    private val database: AppDatabase,
    private val clock: Clock
) {
    /**
     * Only a non-null payload is stored; when the response has none, nothing is written and the
     * existing row stays as it is.
     */
    private suspend fun downloadPrePostTest(pathId: UUID) {
        withContext(Dispatchers.IO) {
            val prePostTestDto = api.prePostTestApi.getPathPrePostTestDto(pathId).payload ?: return@withContext
            database.withTransaction {
                prePostTestTransaction(pathId, prePostTestDto)
            }
            // The row is written after the transaction commits, outside it, so it is not rolled
            // back with it.
            val dao = database.prePostTest()
            val entity = dao.getPrePostTest(pathId)
            if (entity != null) {
                // An existing row is updated in place, so one row per path is kept and the same
                // download never inserts a duplicate.
                dao.update(entity.update(prePostTestDto))
            } else {
                dao.insert(PathPrePostTestEntity.fromDto(prePostTestDto))
            }
        }
    }

    // A pre-test is cancelled once reading has started, the path is gone or the user is no longer enrolled.
    private suspend fun cancelNecessaryPrePostTests() {
        withContext(Dispatchers.IO) {
            val preTests = database.prePostTest().getAllPreTests()
            for (preTest in preTests) {
                // Read progress is counted at STANDARD depth as of local midnight of the current
                // clock instant.
                val pathStats = database.path2().getPathStats(preTest.pathId, ContentDepth.STANDARD, clock.instant().atLocalMidnight())
                val path = database.path2().getPath(preTest.pathId)
                // Read progress is checked first, so a read-started pre-test is cancelled even if
                // the path is also gone or unenrolled.
                if (pathStats != null && pathStats.sectionReadCount > 0) {
                    database.prePostTest().update(preTest.cancelled(clock.instant()))
                } else if (path == null) {
                    database.prePostTest().update(preTest.cancelled(clock.instant()))
                } else if (!path.enrolled){
                    database.prePostTest().update(preTest.cancelled(clock.instant()))
                }
            }
        }
    }
}
