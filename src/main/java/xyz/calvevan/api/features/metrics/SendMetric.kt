/*
 * Posts a metric body as JSON to a path built from its type and keeps only the status code.
 * getResult maps that code, so it is meaningful only after execute has run. toBuffer serializes
 * the same body to bytes for a buffered request.
 */
package xyz.calvevan.api.features.metrics

import com.fasterxml.jackson.databind.ObjectMapper
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.io.ByteArrayOutputStream
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.BufferedApiRequest
import xyz.calvevan.api.HttpMethod
import xyz.calvevan.dto.metric.MetricDto
import xyz.calvevan.dto.metric.MetricType

class SendMetric(
    private val type: MetricType,
    private val dto: MetricDto
) : ApiOperation<Unit> {

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        try {
            val response = httpClient.post {
                url(getUrl())
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            // Any exception thrown above skips this assignment, so the code stays null.
            responseCode = response.status.value
        } catch (t: Throwable) {
            // a failed request leaves responseCode unset
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)

    /**
     * Both execute and toBuffer use this, so they target the same path, built from the type's
     * string form.
     */
    private fun getUrl(): String = "/metrics/$type"

    override suspend fun toBuffer(objectMapper: ObjectMapper): BufferedApiRequest =
        BufferedApiRequest(getUrl(), HttpMethod.POST, ByteArrayOutputStream().use { objectMapper.writeValue(it, dto); it.toByteArray() })

}
