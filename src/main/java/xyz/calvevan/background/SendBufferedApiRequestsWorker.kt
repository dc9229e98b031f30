package xyz.calvevan.background

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Clock
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.repo.db.AppDatabase

/**
 * Takes a look at [ApiRequestEntity] values and tries to send them to calvevan
 */
@HiltWorker
class SendBufferedApiRequestsWorker @AssistedInject constructor(
        @Assisted private val appContext: Context,
        @Assisted private val workerParams: WorkerParameters,
        private val database: AppDatabase,
        private val api: CalvevanApi,
        private val clock: Clock,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val UNIQUE_WORK_ID = "SendBufferedApiRequestsWorker"
    }

    override suspend fun doWork(): Result {
        // Every stored request is handled in one pass, one at a time in the order returned.
        val requests = database.apiRequests().findAll()

        for (request in requests) {
            // Retry the API request
            val apiResult = api.retry(request.toApi())

            // If there's no API, and we can retry...
            if (apiResult.result == ApiResultType.NO_API &&
                    request.retries < request.maxRetries) {
                // Increase the nr of retries and update
                database.apiRequests().update(request.copy(
                        retries = request.retries + 1,
                ))
            } else {
                // If we're successful we got 1 shot
                // If the API did not work, but the nr of retries ran out
                // ... delete the request.
                database.apiRequests().delete(request)
            }
        }

        // Always succeeds, so kept requests wait for the next time this work runs.
        return Result.success()
    }

}
