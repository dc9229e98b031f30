/*
 * Requests the latest app ratings for one device type and stores the HTTP status and decoded list
 * for getResult.
 */
package xyz.calvevan.api.features.rating

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.rating.SingleRatingDto

class GetLatestAppRatings(private val deviceType: DeviceType) :
    ApiOperation<List<SingleRatingDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<SingleRatingDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val httpResponse = httpClient.get("/rate/app/latest/$deviceType")
            responseCode = httpResponse.status.value
            // runCatching is inline, so this return leaves execute itself, with the payload still
            // null for any non-200 status.
            if (responseCode != 200) return
            responsePayload = httpResponse.body()
        }
    }

    override suspend fun getResult(): ApiResult<List<SingleRatingDto>> {
        // A failed body decode keeps code 200 but no payload, so the one-argument call is used.
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }

}
