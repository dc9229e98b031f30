/*
 * Fetches the current API feature state with a GET to /api-features and turns the outcome into an
 * ApiResult. execute must run before getResult. It stores the status code and either the decoded
 * body or the error message in mutable fields, which getResult then reads.
 */
package xyz.calvevan.api.features.apifeatures

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.apiFeatures.ApiFeaturesDto

class GetApiFeaturesState : ApiOperation<ApiFeaturesDto> {

    private var responseCode: Int? = null
    private var responsePayload: ApiFeaturesDto? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception from the request or from body decoding is swallowed here. The fields then
        // keep their initial null values, so getResult sees a null code.
        runCatching {
            val request = HttpRequestBuilder().apply {
                url("/api-features")
                method = HttpMethod.Get
            }
            val response = httpClient.request(request)
            responseCode = response.status.value
            when (responseCode) {
                200 -> {
                    responsePayload = response.body()
                }

                else -> {
                    message = response.body()
                }
            }

        }
    }

    override suspend fun getResult(): ApiResult<ApiFeaturesDto> {
        // The payload path is tried first. If fromResponseCode returns null for it, the code falls
        // through to the message path.
        responsePayload?.let { apiFeatures ->
            val result = ApiResult.fromResponseCode(responseCode, apiFeatures)
            if (result != null) return result
        }
        return ApiResult.fromResponseCode(responseCode, message)
    }

}
