/*
 * Runs the local file cache's invalidation as background work and reports success once it returns.
 * doWork moves onto the IO dispatcher before calling the cache. getForegroundInfo builds the
 * sync-channel notification that WorkManager shows if the work runs in the foreground, adding the
 * data-sync service type from Android Q onward.
 */
package xyz.calvevan.data.background

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.Clock

import jallalix.android.util.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.data.cache.LocalFileCache

/**
 * Context and parameters are assisted arguments supplied by WorkManager through Hilt; the cache
 * and clock are injected.
 */
@HiltWorker
class FileCacheCleanupWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val localFileCache: LocalFileCache,
    private val clock: Clock
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val NOTIFICATION_ID = 69627593
    }

    /**
     * Any blocking work inside runInvalidation stays off the caller's dispatcher. If
     * runInvalidation throws, the exception propagates and success is never returned.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        localFileCache.runInvalidation()
        Result.success()
    }

    /**
     * Title and ticker come from string resources, and the notification is not marked ongoing.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val title = appContext.getString(R.string.data_sync_notification_title)
        val cancel = appContext.getString(R.string.data_sync_notification_file_cache)

        val notificationManager = appContext.getString(R.string.notification_channel_sync_id)
        val notification = Notification.Builder(appContext, notificationManager)
            .setContentTitle(title)
            .setTicker(cancel)
            .setSmallIcon(R.drawable.ic_notification_48)
            .setOngoing(false)


        // On Q and later, the three-argument ForegroundInfo declares the data-sync service type;
        // earlier versions take only the id and notification.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

            val notification = ForegroundInfo(
                NOTIFICATION_ID,
                notification.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
            notification
        } else {
            val notification = ForegroundInfo(NOTIFICATION_ID, notification.build())
            notification
        }


    }
}
