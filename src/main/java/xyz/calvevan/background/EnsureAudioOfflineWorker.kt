/*
 * Background job that first loads two media items, named by string resources, through the file
 * cache and then asks SyncRepo to make one path's audio available offline. The path id arrives as
 * a UUID string in the input data, and a missing or malformed id fails the job. getUniqueWorkId
 * builds a name per path so that callers can key unique work on it.
 */
package xyz.calvevan.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.repo.SyncRepo
import xyz.calvevan.util.FileCache

class EnsureAudioOfflineWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val syncRepo: SyncRepo,
    private val fileCache: FileCache
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {

        val id = workerParams.inputData.getString(PARAM_PATH_ID) ?: return Result.failure()

        //first ensure important audios are downloaded
        runCatching {
            // Errors in this pre-fetch step, such as an unparsable resource UUID or a fetch
            // failure, are swallowed and do not stop the path sync.
            val mediaId = UUID.fromString(appContext.getString(R.string.media_id_session_complete_audio))
            fileCache.getAudio(mediaId, true)
            val logoId = UUID.fromString(appContext.getString(R.string.media_id_calvevan_logo_squared_svg))
            fileCache.getAudio(logoId, true)
        }

        // The id is parsed only after the pre-fetch, so the two media items are fetched even when
        // the path id turns out to be malformed.
        val pathId = runCatching { UUID.fromString(id) }.getOrNull() ?: return Result.failure()
        syncRepo.ensureAudioOffline(pathId)
        return Result.success()
    }

    companion object {
        const val PARAM_PATH_ID = "id"
        /**
         * Because the name includes the path UUID, each path gets its own unique work name, for
         * example "EnsureAudioOfflineWorker-" followed by that UUID.
         */
        fun getUniqueWorkId(pathId: UUID) = "EnsureAudioOfflineWorker-$pathId"
    }
}
