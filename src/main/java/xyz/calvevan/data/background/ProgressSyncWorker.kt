/*
 * Runs a two-way progress sync as a WorkManager coroutine worker. It gathers the local records
 * changed since the last recorded sync from the content and account databases and sends them in a
 * single API call. On an OK reply it applies the server's updates, first in an account-database
 * transaction and then in a content-database transaction. Each run clears the PROGRESS_SYNC audit
 * rows and then writes its own, and a settings flag marks the sync as running until near the end.
 * A step counter and a completion flag, held in reference boxes and shared with the helper
 * methods, let an incomplete run report to analytics how far it got.
 */
package xyz.calvevan.data.background

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import jallalix.android.util.R as calvevanAndroid_util_R
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.AuditTrailType
import xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity
import xyz.calvevan.data.entity.content.SystemLogEntity
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

/**
 * WorkManager supplies the context and parameters through assisted injection, and the dependency
 * graph supplies the API client, both databases, the clock, analytics and the notification helper.
 */
class ProgressSyncWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,

    private val apiClient: CalvevanApiClient,
    internal val contentDb: ContentDatabase,
    internal val accountDatabase: AccountDatabase,
    internal val clock: Clock,
    private val analytics: Analytics,
    internal val notificationManager: NotificationManager
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Unique work name for scheduled runs of this worker.
         */
        const val UNIQUE_WORK_ID_SCHEDULED = "CALVEVAN-PROGRESS-SYNC-SCHEDULED"

        /**
         * A fixed id means each foreground run posts under the same notification id instead of
         * adding a new one.
         */
        private const val NOTIFICATION_ID = 860155300
    }

    /**
     * Builds the notification shown while the work runs in the foreground, using the sync channel
     * id read from resources.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = appContext.getString(calvevanAndroid_util_R.string.notification_channel_sync_id)
        val notification = Notification.Builder(appContext, channelId)
            .setContentTitle(appContext.getString(calvevanAndroid_util_R.string.data_sync_notification_title))
            .setTicker(appContext.getString(calvevanAndroid_util_R.string.data_sync_notification_progress))
            .setSmallIcon(calvevanAndroid_util_R.drawable.ic_notification_48)
            .setOngoing(false)
            .build()

        // From API 29 onward a foreground service type can be declared, so data sync is passed
        // there; older platforms get the two-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(NOTIFICATION_ID, notification)
        }
    }

    override suspend fun doWork(): Result {
        // Reference boxes give mutable holders that helper methods can update in place; the flag
        // starts false and the counter starts at 0.
        val completedSyncProgress = Ref.BooleanRef()
        val progress = Ref.IntRef()
        // Settings are read before anything writes to them, so the previous sync time is kept;
        // null means the database has no settings row yet.
        val startingSettings = contentDb.contentDatabaseSettings().getSettings()
        // Removes the audit rows of the previous run, so the trail holds only the current run.
        contentDb.systemLogs().deleteAllOfType(AuditTrailType.PROGRESS_SYNC)
        if (startingSettings == null) {
            // On a first run a default settings row is inserted before the running flag is set.
            contentDb.contentDatabaseSettings().insertEntity(ContentDatabaseSettingsEntity())
        }
        contentDb.contentDatabaseSettings().setSyncProgress(true)
        // Falling back to epoch zero makes every record count as changed, so a first sync uploads
        // everything.
        val lastProgressSync: Instant = startingSettings?.lastProgressSync ?: Instant.ofEpochMilli(0)


        contentDb.systemLogs().insertIfNotPresent(
            SystemLogEntity(
                clock.instant(),
                AuditTrailType.PROGRESS_SYNC,
                "Starting progress sync (last sync: $lastProgressSync)"
            )
        )
        Log.i("ProgressSyncWorker", "START SYNC, last sync: $lastProgressSync")
        // The counter rises as phases pass: 1 here, 2 after collection, 3 before the API call, 4
        // on an OK response, and 5 after the account transaction.
        progress.element++
        val progressUpdates = buildList {
            // Each DAO call returns the items changed after the last sync, and they are mapped to
            // one shared update DTO type. The concatenation order sets the order of the upload
            // list.
            addAll(contentDb.multiReviewDao().getAllItemsChangedSince(lastProgressSync).map { it.toProgressUpdateDto() })
            addAll(contentDb.pathwayDao().getAllItemsChangedSince(lastProgressSync).map { it.toProgressUpdateDto() })
            addAll(contentDb.tileDao().getAllItemsChangedSince(lastProgressSync).map { it.toProgressUpdateDto() })
            addAll(contentDb.orbDao().getAllItemsChangedSince(lastProgressSync).map { it.toProgressUpdateDto() })
            addAll(contentDb.introPageDao().getAllItemsChangedSince(lastProgressSync).map { it.toProgressUpdateDto() })
            addAll(contentDb.summaryPageDao().getAllItemsChangedSince(lastProgressSync).map { it.toProgressUpdateDto() })
            addAll(contentDb.markdownPageDao().getAllItemsChangedSince(lastProgressSync).map { it.toProgressUpdateDto() })
            addAll(contentDb.videoPageDao().getAllItemsChangedSince(lastProgressSync).map { it.toProgressUpdateDto() })
            // Suspended how-why items are left out of the upload.
            addAll(contentDb.howWhyDao().getAllItemsChangedSince(lastProgressSync).filterNot { it.suspended }.map { it.toProgressUpdateDto() })
        }

        progress.element++
        val session = accountDatabase.session().getAllSyncable(LocalDate.now(clock)).map { it.toDto() }
        val contentRatings = contentDb.contentRating().getAllRatingsChangedSince(lastProgressSync).map { it.toDto() }
        // General ratings come from the account database, while content ratings and edits come
        // from the content database.
        val generalRatings = accountDatabase.generalRating().getAllRatingsChangedSince(lastProgressSync).map { it.toDto() }
        val contentEdits = contentDb.contentEdit().getAllEditsReportedSince(lastProgressSync).map { it.toDto() }
        val progressActivity =
            accountDatabase.challenge().getAllCompletedSince(lastProgressSync).map { it.toActivityDto() }

        Log.i(
            "ProgressSyncWorker",
            "Sending local updates, last sync: $lastProgressSync, progress: ${progressUpdates.size}, " +
                    "sessions: ${session.size}, ratings: ${contentRatings.size}, edits: ${contentEdits.size}, challenges: ${progressActivity.size}"
        )

        // The same counts are stored in the audit trail, so they can be seen without logcat.
        contentDb.systemLogs().insertIfNotPresent(
            SystemLogEntity(
                clock.instant(),
                AuditTrailType.PROGRESS_SYNC,
                "Sending local updates, last sync: $lastProgressSync, progress: ${progressUpdates.size}, " +
                        "sessions: ${session.size}, ratings: ${contentRatings.size}, edits: ${contentEdits.size}, challenges: ${progressActivity.size}"
            )
        )

        progress.element++
        val result = apiClient.progress().syncContentProgress(
            lastSync = lastProgressSync,
            localUpdates = progressUpdates,
            sessionUpdates = session,
            challengeUpdates = progressActivity,
            ratingUpdates = contentRatings,
            generalRatingUpdates = generalRatings,
            editUpdates = contentEdits
        )

        // Only the analytics event is chosen here; the reply itself is handled further down.
        when (result.result) {
            ApiResultType.UNABLE_TO_CONNECT -> analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_CONNECT)
            ApiResultType.UNAUTHORIZED -> analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_AUTH)
            ApiResultType.OK -> {}
            else -> analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_OTHER)
        }
        // The status code is recorded for every outcome, failures included.
        contentDb.systemLogs().insertIfNotPresent(
            SystemLogEntity(
                clock.instant(),
                AuditTrailType.PROGRESS_SYNC,
                "Got Server Response Code: ${result.httpStatusCode} (has payload: ${result.payload != null})"
            )
        )



        // Updates are applied only on OK with a payload. An OK reply with a null payload skips
        // both transactions, so the completion flag stays false and the counter ends at 4.
        if (result.result == ApiResultType.OK) {
            progress.element++
            result.payload?.let { payload ->
                contentDb.systemLogs()
                    .insertIfNotPresent(
                        SystemLogEntity(
                            clock.instant(),
                            AuditTrailType.PROGRESS_SYNC,
                            "Got Server Updates: content: ${payload.updates.size}, activity: ${payload.activityUpdates.size}, ratings: ${payload.contentRatingUpdates.size}, edits: ${payload.contentEdits.size}"
                        )
                    )
                Log.i("ProgressSyncWorker", "Applying server updates: ${payload.updates.size}")
                Log.i(
                    "ProgressSyncWorker",
                    "Applying server activity: ${payload.activityUpdates.size}"
                )
                Log.i(
                    "ProgressSyncWorker",
                    "Applying server ratings: ${payload.contentRatingUpdates.size}"
                )
                // The general rating list can be null, in which case the log shows null.
                Log.i(
                    "ProgressSyncWorker",
                    "Applying server generalRatings: ${payload.generalRatingUpdates?.size}"
                )
                Log.i("ProgressSyncWorker", "Applying server edits: ${payload.contentEdits.size}")

                // first update the account stuff:
                accountDatabase.withTransaction { syncProgress(payload, session) }
                // The counter is 5 here; any later steps are counted inside the content update.
                progress.element++

                // then do content updates; completedSyncProgress is set only inside the content
                // transaction, after all server updates have been applied.
                contentDb.withTransaction { applyProgressSyncResponse(payload, progress, completedSyncProgress) }
            }
        } else {
            // Every non-OK result records the server's error message.
            contentDb.systemLogs()
                .insertIfNotPresent(
                    SystemLogEntity(
                        clock.instant(),
                        AuditTrailType.PROGRESS_SYNC,
                        "Got Server Error response: ${result.errorMessage}"
                    )
                )
        }
        // Both response paths clear the running flag here, but an exception thrown above
        // propagates before this line runs.
        contentDb.contentDatabaseSettings().setSyncProgress(false)

        if (!completedSyncProgress.element) {
            analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE)
            // The counter gives the last phase reached. For example, an UNAUTHORIZED reply leaves
            // it at 3 and logs step 3, while values outside 0 to 8 log only the general event.
            val step = when (progress.element) {
                0 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_0
                1 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_1
                2 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_2
                3 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_3
                4 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_4
                5 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_5
                6 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_6
                7 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_7
                8 -> AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_8
                else -> null
            }
            step?.let { analytics.logEvent(it) }
            // The sync time read at the start is measured against the injected clock. With no
            // earlier sync, the epoch fallback always triggers this event.
            if (lastProgressSync.isBefore(clock.instant().minusMillis(172800000))) { // 2 days
                analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_PROGRESS_NOT_COMPLETE_FOR_TWO_DAYS)
            }
        }


        // Success is returned for every outcome that reaches here, so WorkManager does not retry
        // this run; failures show up only in analytics and logs.
        return Result.success()
    }
}
