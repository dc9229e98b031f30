/*
 * Gives suspend entry points for rating features: each method creates a new operation, passes it
 * to CalvevanApi.execute, then returns that same object's getResult, all inside
 * withContext(Dispatchers.IO). Because also keeps the operation as the chain's value, whatever
 * execute returns is ignored and the result comes from state the operation stored.
 */
package xyz.calvevan.api.features.rating

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.rating.AppRatingTotalsDto
import xyz.calvevan.dto.rating.SingleRatingDto

class RatingApi(val api: CalvevanApi) {

    /**
     * Named arguments map this parameter order onto RateApp's constructor; weight is always
     * passed, so RateApp's default of 1 never applies here.
     */
    suspend fun rateApp(weight: Float, rating: Int, deviceType: DeviceType, comment: String?): ApiResult<Unit> =
        withContext(Dispatchers.IO) {
            RateApp(weight = weight, rating = rating, comment = comment, deviceType = deviceType)
                .also { api.execute(it) }
                .getResult()
        }

    /**
     * Each call builds a fresh operation, runs it through CalvevanApi, then reads its result on the
     * IO dispatcher.
     */
    suspend fun getAppRating(): ApiResult<List<AppRatingTotalsDto>> = withContext(Dispatchers.IO) {
        GetAppRatingTotals()
            .also { api.execute(it) }
            .getResult()
    }

    suspend fun getMyAppRating(deviceType: DeviceType): ApiResult<SingleRatingDto> = withContext(Dispatchers.IO) {
        GetMyAppRating(deviceType)
            .also { api.execute(it) }
            .getResult()
    }

    suspend fun getLatestAppRatings(deviceType: DeviceType): ApiResult<List<SingleRatingDto>> = withContext(Dispatchers.IO) {
        GetLatestAppRatings(deviceType = deviceType)
            .also { api.execute(it) }
            .getResult()
    }
}
