/*
 * Caches the user's Android app rating from the API in memory and serves repeat calls from that
 * copy unless a refresh is forced; submitting a rating posts it, then forces a reload.
 */
package xyz.calvevan.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.rating.SingleRatingDto
import xyz.calvevan.repo.db.DtoCacheDao

class RatingRepository(private val api: CalvevanApi, private val dtoCacheDao: DtoCacheDao) {

    /**
     * Null means not yet loaded; any returned result, failures included, is kept and reused.
     */
    private var _appRating: ApiResult<SingleRatingDto> ? = null
    private var mutex = Mutex()

    suspend fun getMyAppRating(forceRefresh: Boolean = false) : ApiResult<SingleRatingDto> ?  = withContext(Dispatchers.IO) {
        // Lock-free fast path; only misses and forced refreshes take the mutex, so concurrent
        // first callers share one request.
        if (_appRating != null && ! forceRefresh) return@withContext _appRating
        mutex.withLock {
            // another caller may have loaded the rating while this one waited for the lock
            if (_appRating == null || forceRefresh) {
                _appRating = api.ratingApi.getMyAppRating(DeviceType.ANDROID)
            }
             _appRating
        }
    }

    suspend fun rateApp(rating: Int, comment: String ? = null) {
        withContext(Dispatchers.IO) {
            // Weight is always 1.0; the rating value is sent unchanged.
            api.ratingApi.rateApp(
                weight = 1.0f,
                rating = rating,
                deviceType = DeviceType.ANDROID,
                comment = comment
            )
            // refresh the cached rating so it reflects the one just submitted
            getMyAppRating(forceRefresh = true)
        }
    }

}
