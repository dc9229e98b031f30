/*
 * Sends the given interview request as a JSON POST and keeps the status code, plus the error text
 * on failure, for getResult to turn into a Unit result. Call execute first. If it throws before a
 * response arrives, the code stays null and that null is passed to ApiResult.fromResponseCode.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.lab.RequestInterviewDto

class RequestExperimentInterview(private val dto: RequestInterviewDto): ApiOperation<Unit> {
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Errors are dropped here; getResult works from whatever state was set.
        runCatching {
            val builder = HttpRequestBuilder()
            builder.url("/experiments/request_interview")
            builder.contentType(ContentType.Application.Json)
            builder.setBody(dto)
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, httpClient).execute()
            responseCode = response.status.value
            // On success no body is read, so getResult receives a null message together with the
            // 200 code.
            if (responseCode != 200) {
                message = response.call.bodyNullable(typeInfo<String?>()) as String?
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode, message)
}
