/*
 * Fetches a single app rating for one device type, whose toString value forms the last path
 * segment, and stores the status and decoded body for getResult.
 */
package xyz.calvevan.api.features.rating

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.rating.SingleRatingDto

class GetMyAppRating(private val deviceType: DeviceType) : ApiOperation<SingleRatingDto> {

    private var responseCode: Int? = null
    private var responsePayload: SingleRatingDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val httpResponse = httpClient.get("/rate/app/$deviceType")
            responseCode = httpResponse.status.value
            if (responseCode != 200) return
            // Reached only on status 200; if decoding throws, runCatching discards the error and
            // the payload stays null.
            responsePayload = httpResponse.body()
        }
    }

    override suspend fun getResult(): ApiResult<SingleRatingDto> {
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }

}
