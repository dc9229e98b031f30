/*
 * Posts the overall app rating, device type, change time and optional comment as JSON to the
 * app-rating endpoint, and reports only whether the call succeeded. execute must run before
 * getResult, which reads the status and error text that execute stored; on success no response
 * body is decoded.
 */
package xyz.calvevan.api.client.features.rating

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.time.Instant

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.rating.RateAppOverallRequestDto

class RateAppOverall(
    private val rating: Int,
    private val deviceType: DeviceType,
    private val lastChange: Instant,
    private val comment: String?
) : ApiOperation<Unit> {

    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post {
            url("/rating/rate-app-overall")
            contentType(ContentType.Application.Json)
            setBody(
                RateAppOverallRequestDto(
                    rating = rating,
                    deviceType = deviceType,
                    lastChange = lastChange,
                    comment = comment
                )
            )
        }
        _httpStatusCode = response.status.value
        // For any status other than 200, the body is kept as text; after a 200 the message stays
        // null, so getResult carries only the status.
        if (_httpStatusCode != HttpStatusCode.OK.value) {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
