/*
 * Posts one app event as a JSON body to the /appevent path and later reports the outcome from the
 * stored HTTP status code. Callers run execute first and then getResult.
 */
package xyz.calvevan.api.features.appevents

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.AppEventRequestType
import xyz.calvevan.dto.request.AppEventRequestDto

class SendAppEvent(
    private val appEventRequestType: AppEventRequestType,
    private val params: Map<String, Any>
) : ApiOperation<Unit> {

    /**
     * Stays null until a response arrives, so a request that throws reaches fromResponseCode as
     * null.
     */
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        try {
            responseCode = httpClient.post("/appevent") {
                contentType(ContentType.Application.Json)
                setBody(AppEventRequestDto(appEventRequestType, params))
            }.status.value
        } catch (t: Throwable) {
            // a failed request leaves responseCode unset
        }
    }


    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
