/*
 * Downloads ratings as CSV with a GET request and streams the body into the OutputStream given at
 * construction. execute stores the status code and, for any status other than 200, the body text.
 * getResult then builds an ApiResult from those stored fields, so it reads nothing useful until
 * execute has run.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.OutputStream
import kotlin.io.use
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class GetRatingsCsv(private val destination: OutputStream) : ApiOperation<Unit> {
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception is swallowed here, leaving responseCode and message at whatever was set
        // before the failure.
        runCatching {
            val request = HttpRequestBuilder().apply {
                url("/pathway/v2/ratings/csv")
                method = HttpMethod.Get
            }
            val response = HttpStatement(request, httpClient).execute()
            responseCode = response.status.value
            if (responseCode != 200) {
                message = response.call.body()
            } else {
                // Stream the CSV into the destination, which is closed afterwards; the code is only
                // kept once the copy has completed
                responseCode = null
                destination.use { response.bodyAsChannel().copyTo(it) }
                responseCode = 200
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode, message)
}
