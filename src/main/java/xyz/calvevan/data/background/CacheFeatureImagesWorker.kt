/*
 * Downloads the medium-size square feature image for each pathway the database still flags as not
 * cached, then sets that flag. doWork reads the flagged rows, fetches each pathway's content
 * record from the local content cache, and starts one IO coroutine per image it finds. It waits
 * for all of them before reporting success. getForegroundInfo supplies the notification
 * WorkManager shows if the work runs in the foreground.
 */
package xyz.calvevan.data.background

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import jallalix.android.util.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.ImageFileCacheKey
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.media.MediaSizeDto

class CacheFeatureImagesWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    val contentDatabase: ContentDatabase,
    val localFileCache: LocalFileCache,
    private val localContentCache: LocalContentCache,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val UNIQUE_WORK_ID = "CacheFeatureImagesWorker"
        private const val NOTIFICATION_ID = 582614833
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = Notification.Builder(
            appContext,
            appContext.getString(R.string.notification_channel_sync_id),
        ).setContentTitle(appContext.getString(R.string.data_sync_notification_title))
            .setTicker(appContext.getString(R.string.data_sync_notification_pathway_upgrade))
            .setSmallIcon(R.drawable.ic_notification_48)
            .setOngoing(false)
            .build()

        // From Android 10 (Q) the data-sync foreground service type is declared as well; older
        // versions use the two-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
            )
        } else {
            ForegroundInfo(NOTIFICATION_ID, notification)
        }
    }

    override suspend fun doWork(): Result {
        withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao()
                .getAllWithFeatureImageNotCached()
                .mapNotNull { entity ->
                    // Retrieve content from cache:
                    val pathwayDto = localContentCache.getDataDto(
                        entity.contentItemId,
                        entity.contentItemVersion,
                        entity.type,
                    ) as PathwayDataContentDto?
                    pathwayDto?.featureImageSquare?.let {
                        launch(Dispatchers.IO) {
                            // A failed fetch or update is swallowed here so one bad image cannot
                            // cancel the rest; that row stays uncached and is selected again next
                            // run.
                            runCatching {
                                localFileCache.get(
                                    ImageFileCacheKey(
                                        mediaId = it,
                                        sizeDto = MediaSizeDto.MEDIUM,
                                    ),
                                )
                                // Runs only after get returns without throwing, so a row is never
                                // marked cached before its image is fetched.
                                contentDatabase.pathwayDao()
                                    .updateFeatureImageCached(entity.contentItemId, true)
                            }
                        }
                    }
                }.joinAll()
        }
        // Returned even when some images failed, since runCatching caught those failures.
        return Result.success()
    }

}
