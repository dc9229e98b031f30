/*
 * Applies one-off data repairs keyed by an app version number, before or after a sync. Each repair
 * switches to the IO dispatcher, corrects rows through DAOs, then passes the affected items to
 * ProgressUpdater to recompute progress.
 */
package xyz.calvevan.app.data.util

import android.util.Log
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType

class UpgradeService(
    private val contentDatabase: ContentDatabase,
    private val accountDatabase: AccountDatabase,
    private val clock: Clock,
) {

    // Runs the data repairs tied to a specific app version before syncing
    suspend fun upgradePreSyncTo(version: Int) {
        Log.i("CalvevanLabs", "upgrading to version (pre) $version")
        // Only versions 356 and 374 have a pre-sync repair; any other number just logs.
        when (version) {
            356 -> fixReviewProgress()
            374 -> fixOrbProgressExSuspended()
        }
    }

    suspend fun upgradePostSyncTo(version: Int) {
        Log.i("CalvevanLabs", "upgrading to version (post) $version")
    }

    private suspend fun fixReviewProgress() {
        withContext(Dispatchers.IO) {
            // The ids are read before the fix calls, so the updater gets the reviews the query
            // matched before they were changed.
            val mrsToFix =
                contentDatabase.multiReviewDao().getAllReviewsWithInvalidProgress()
            contentDatabase.multiReviewDao()
                .fixAllReviewsWithInvalidProgress(now = clock.instant())
            contentDatabase.markdownPageDao().fixAllPagesWithInvalidProgress(now = clock.instant())
            ProgressUpdater(
                contentDatabase,
                mrsToFix.map { Child(id = it, type = ContentItemType.REVIEW) }, clock
            ).update()
        }
    }

    private suspend fun fixOrbProgressExSuspended() {
        withContext(Dispatchers.IO) {
            // Each orb contributes only its first child: orbs a and b, where a has children c1 and
            // c2 and b has none, yield just c1. ProgressUpdater is skipped when the list is empty.
            contentDatabase.orbDao().getAllOrbIdsWithProgressDiff().mapNotNull { orbId ->
                contentDatabase.itemRelationshipDao().getAllChildren(orbId)
                    .firstOrNull()
            }.map { Child(it.childId, it.childType) }.takeIf { it.isNotEmpty() }?.let {
                ProgressUpdater(
                    contentDatabase, it, clock
                ).update()
            }
        }
    }

}
