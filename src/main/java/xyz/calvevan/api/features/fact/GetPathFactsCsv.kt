package xyz.calvevan.api.features.fact

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.OutputStream
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class GetPathFactsCsv(
    private val pathId: UUID,
    private val version: Int,
    private val destination: OutputStream
) : ApiOperation<Unit> {
    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception from the request or the copy is swallowed, leaving responseCode as set so
        // far, except that a failed copy after a 200 clears it; it stays null if the request
        // itself fails.
        runCatching {
            val response = httpClient.get("/facts/path/$pathId/$version/csv")
            responseCode = response.status.value
            when(response.status.value) {
                200 -> {
                    // The destination stream is closed after a 200 download, so the caller's
                    // stream cannot be reused.
                    destination.use {
                        response.bodyAsChannel().copyTo(it)
                    }
                }
                else -> {
                    // On any non-200 status the body is read as text and nothing is written to
                    // destination.
                    message = response.body()
                }
            }
        }.onFailure {
            if (responseCode == 200) responseCode = null
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode, message)
    }

}
