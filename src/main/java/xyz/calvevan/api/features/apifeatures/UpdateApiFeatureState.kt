/*
 * Sends the given feature state as a JSON POST to /api-features and reports the outcome as an
 * ApiResult<Unit>. execute stores the status code, and for any status other than 200 it also reads
 * the body as a message. getResult maps these onto a result and must be called after execute.
 */
package xyz.calvevan.api.features.apifeatures

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.apiFeatures.ApiFeaturesDto

class UpdateApiFeatureState(private val dto: ApiFeaturesDto) : ApiOperation<Unit> {

    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // A thrown request or decoding error is discarded here, so responseCode may stay null.
        runCatching {
            httpClient.post {
                url("/api-features")
                contentType(ContentType.Application.Json)
                setBody(dto)
            }.also { response ->
                responseCode = response.status.value
                when (responseCode) {
                    200 -> {}
                    else -> {
                        message = response.body()
                    }
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
