package xyz.calvevan.api.features.prepost

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.OutputStream
import java.util.UUID
import kotlin.io.use
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class GetPathPrepostTestCsv(private val pathId: UUID, private val version: Int, private val destination: OutputStream) : ApiOperation<Unit> {
    private var responseCode: Int? = null

    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; an exception while copying clears the 200 responseCode so a
        // partial CSV is not reported as a success.
        runCatching {
            val response = httpClient.request(HttpRequestBuilder().apply {
                url("/prepost/path/${pathId}/${version}/csv")
                method = HttpMethod.Get
            })
            responseCode = response.status.value

            if (responseCode == 200) {
                // The destination stream is closed once the CSV has been copied into it.
                destination.use { stream ->
                    response.bodyAsChannel().copyTo(stream)
                }
            } else {
                message = response.body<String?>()
            }
        }.onFailure {
            if (responseCode == 200) responseCode = null
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        // The CSV goes to the destination stream rather than into the result, so only the status
        // code and error message feed the result.
        return ApiResult.fromResponseCode<Unit>(responseCode, message)
    }
}
