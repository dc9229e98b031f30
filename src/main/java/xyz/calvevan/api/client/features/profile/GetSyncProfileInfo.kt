/*
 * Requests the sync profile for one calendar day and holds the decoded response or the error text
 * until getResult wraps it; if execute has not run, the result carries a null status and message.
 */
package xyz.calvevan.api.client.features.profile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import java.time.LocalDate
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.profile.SyncProfileResponseDto

class GetSyncProfileInfo(
    private val date: LocalDate,
) : ApiOperation<SyncProfileResponseDto> {

    private var _response: SyncProfileResponseDto? = null
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // LocalDate prints in ISO yyyy-MM-dd form, which becomes the last path segment.
        val response = httpClient.get("/profile/sync-profile/$date")
        _httpStatusCode = response.status.value
        // Any status other than 200 leaves _response null, and the body is read as error text
        // instead.
        if (response.status.value == HttpStatusCode.OK.value ) {
            _response = response.body<SyncProfileResponseDto?>()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<SyncProfileResponseDto> {
        // A null response falls back to withoutResult with the stored status code and error text.
        return _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
