/*
 * Sends rating requests on the IO dispatcher. Each public method builds an operation object and
 * passes it to the client's execute, then reads the outcome back from that same object.
 */
package xyz.calvevan.api.client.features.rating

import io.ktor.client.HttpClient
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.profile.DeviceType

class RatingApi(private val client: CalvevanApiClient, private val httpClient: HttpClient) {
    /**
     * The item id, rating and optional comment go into the operation unchanged; this method does
     * no range check.
     */
    suspend fun rateContentItem(itemId: UUID, rating: Int, comment: String? = null): ApiResult<Unit> = withContext(
        Dispatchers.IO) {
        val operation = RateContentItem(itemId, rating, comment)
        client.execute(operation)
        return@withContext operation.getResult()
    }

    suspend fun rateAppOverall(rating: Int,
                               lastChange: Instant,
                               deviceType: DeviceType = DeviceType.ANDROID_APP,
                               comment: String? = null): ApiResult<Unit> = withContext(
        Dispatchers.IO) {
        // The constructor takes deviceType before lastChange, unlike this method's own parameter
        // order.
        val operation = RateAppOverall(rating,deviceType, lastChange,comment)
        client.execute(operation)
        return@withContext operation.getResult()
    }
}
