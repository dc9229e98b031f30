package xyz.calvevan.repo

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.background.EnsurePracticeReminderWorker
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.util.PublicProfileCreator

class SyncRepo(
        private val database: AppDatabase,
        private val api: CalvevanApi,
        private val clock: Clock,
        private val publicProfileCreator: PublicProfileCreator,
        private val workManager: WorkManager,
) {
    suspend fun syncPrivateProfile() {
        withContext(Dispatchers.IO) {
            // With no local profile there is nothing to merge or push, so the reminder work is not
            // queued either.
            val localProfile = database.userProfile().getPrivateProfile() ?: return@withContext
            val remoteProfile = api.user.getPrivateProfile()


            if (remoteProfile.result != ApiResultType.SUCCESS || remoteProfile.payload == null) {
                return@withContext
            } else {
                // Take the remote profile when there are no local changes or the remote one is newer
                if (localProfile.lastLocalChange == null) {
                    database.userProfile().update(localProfile.update(remoteProfile.payload!!))
                } else {
                    val remotePrivateProfile = remoteProfile.payload

                    if (remotePrivateProfile != null) {
                        val remoteUpdated = remotePrivateProfile.lastUpdated
                        val localUpdated = localProfile.lastLocalChange

                        // A remote profile with no lastUpdated never overrides pending local
                        // changes.
                        if (remoteUpdated != null && remoteUpdated.isAfter(localUpdated)) {
                            database.userProfile().update(localProfile.update(remoteProfile.payload!!))
                        }
                    }
                }
            }

            // Pushes the row as re-read after the merge above, but the public profile is built
            // from localProfile, which was read before that merge.
            api.user.updatePrivateProfile(
                    database.userProfile().getPrivateProfile()!!.toPrivateDto(),
                    publicProfileCreator.create(localProfile)
            ).let {
                if (it.result == ApiResultType.SUCCESS) {
                    // Re-read instead of reusing the earlier row so markProfileUpdated applies to
                    // the stored state, and skipped if the row is gone by now.
                    database.userProfile().getPrivateProfile()?.let {
                        database.userProfile().update(it.markProfileUpdated())
                    }
                }
            }
            // REPLACE leaves one pending reminder check, which runs even when the pull or push
            // failed.
            workManager.enqueueUniqueWork(
                    "EnsurePracticeReminderWorker",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(EnsurePracticeReminderWorker::class.java).build()
            )
        }
    }




    suspend fun clearRemotePathProgress(pathId: UUID): Boolean {
        return withContext(Dispatchers.IO) {
            val res = api.progressApi.deleteProgressForGroup(pathId)

            if (res.result != ApiResultType.SUCCESS) {
                false
            } else {
                // Only lastUpdated changes, and only after the server delete succeeds; a missing
                // path still returns true.
                database.path2().getPathEntity(pathId)?.let { path ->
                    database.path2().update(path.copy(
                            lastUpdated = clock.instant()
                    ))

                }
                true
            }
        }
    }

    suspend fun clearLocalPathProgress(pathId: UUID) {
        return withContext(Dispatchers.IO) {
            // The path's test data is cleared once per tile of the path
            database.mapDao().getMapTileEntitiesForPath(pathId).forEach {
                database.section2().deleteSectionStatsEntitiesForTile(it.tileId)
                database.reviewDao2().deleteAllStatsEntitiesForTile(it.tileId)
                // The pre/post test rows are keyed by pathId, not tileId, so they are deleted on
                // the first tile, later passes delete nothing, and a path with no tiles keeps its
                // test data.
                database.prePostTest().deleteAllReviewsForTest(pathId)
                database.prePostTest().deleteAllReviewsMappingsForTest(pathId)
                database.prePostTest().deleteTestForPath(pathId)
            }
        }
    }
}
