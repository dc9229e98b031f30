/*
 * Sends one app rating to the server as a single-use operation: execute posts rating, weight and
 * comment as JSON to a path keyed by device type and keeps the status code, and getResult maps
 * that code to an ApiResult, so execute must run first.
 */
package xyz.calvevan.api.features.rating

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.rating.SingleRatingDto

class RateApp(
    private val rating: Int,
    private val weight: Float = 1f,
    private val comment: String?,
    private val deviceType: DeviceType
) : ApiOperation<Unit> {

    /**
     * Set only by execute; still null if execute never ran or failed.
     */
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; responseCode then stays null
        runCatching {
            val response = httpClient.post {
                url("/rate/app/$deviceType")
                contentType(ContentType.Application.Json)
                setBody(SingleRatingDto(rating, weight, comment))
            }
            // Reached only if post returns without throwing, so any returned status is kept for
            // fromResponseCode to classify.
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
