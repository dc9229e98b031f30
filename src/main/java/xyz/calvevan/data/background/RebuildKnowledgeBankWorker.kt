/*
 * Runs a knowledge bank rebuild as a Hilt-injected WorkManager coroutine job and supplies the
 * notification that lets it run as a foreground data-sync job. doWork raises a building flag in
 * the content database settings, runs the rebuild through ContentRepo, and then lowers the flag.
 * If the rebuild throws, the exception leaves doWork after the flag is cleared, so the
 * elapsed-time log line and success result are skipped.
 */
package xyz.calvevan.data.background

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.Clock

import jallalix.android.util.R
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.repo.ContentRepo

@HiltWorker
class RebuildKnowledgeBankWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,

    private val contentDb: ContentDatabase,

    private val contentRepo: ContentRepo,

    private val clock: Clock,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * One fixed id is used for both ForegroundInfo forms, so the same notification slot is
         * posted on every API level.
         */
        private const val NOTIFICATION_ID = 712817556
    }

    /**
     * The building flag is set before the rebuild and cleared after it, also when
     * rebuildKnowledgeBank throws.
     */
    override suspend fun doWork(): Result {

        Log.i(this::class.java.simpleName, "Starting knowledge bank worker")
        // Wall-clock milliseconds are used only for the log, so a start of 1000 and an end of 3500
        // print 2.5 seconds.
        val start = System.currentTimeMillis()

        contentDb.contentDatabaseSettings().setBuildingKnowledgeBank(true)

        try {
            contentRepo.rebuildKnowledgeBank()
        } finally {
            contentDb.contentDatabaseSettings().setBuildingKnowledgeBank(false)
        }

        val end = System.currentTimeMillis()

        Log.i(
            this::class.java.simpleName,
            "Finished knowledge bank worker in ${(end - start) / 1000f} seconds"
        )

        // Success is returned whenever the rebuild returns normally; no retry or failure result is
        // produced here.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {

        val notification = Notification.Builder(
            appContext,
            appContext.getString(R.string.notification_channel_sync_id)
        )
            .setContentTitle(appContext.getString(R.string.data_sync_notification_title))
            .setTicker(appContext.getString(R.string.data_sync_notification_knowledge_bank))
            .setSmallIcon(R.drawable.ic_notification_48)
            .setOngoing(false)

        // From API 29 the foreground service type is passed as data sync; older versions use the
        // two-argument constructor, which carries no type.
        return if(Build.VERSION.SDK_INT >= 29) {
            ForegroundInfo(
                NOTIFICATION_ID,
                notification.build(),
                FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                NOTIFICATION_ID,
                notification.build()
            )
        }
    }
}
