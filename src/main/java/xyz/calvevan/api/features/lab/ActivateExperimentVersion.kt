/*
 * POSTs to the activation path for the given experiment id and version number, without the exam
 * segment, and wraps the outcome in an ApiResult of static-resource versions. The status code is
 * stored before the body is read, so it is kept even if decoding the body throws. getResult,
 * called after execute, prefers the decoded list over the error text.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.url
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class ActivateExperimentVersion(private val experimentId: UUID, private val version: Int) :
    ApiOperation<List<StaticResourceVersionDto>> {

    private var responseCode: Int? = null
    private var message: String? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports them via the missing response code
        runCatching {
            val response = httpClient.post {
                url("/experiments/$experimentId/$version/activate")
            }

            val statusValue = response.status.value
            responseCode = statusValue

            if (statusValue == 200) {
                responsePayload = response.body<List<StaticResourceVersionDto>?>()
            } else {
                message = response.body<String?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> {
        val payload = responsePayload
        // A 200 whose body decodes to null leaves both payload and message null, so the call falls
        // through to the message overload with null.
        if (payload != null) {
            return ApiResult.fromResponseCode(responseCode, payload)
        }
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
