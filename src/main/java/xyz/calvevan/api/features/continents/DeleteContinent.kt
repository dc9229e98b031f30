package xyz.calvevan.api.features.continents

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import java.util.UUID

/**
 * API command for deleting continent.
 * If operation was successful, result will be Unit, otherwise an error will be set.
 * If additional information was provided with error, it will be also set.
 * @constructor Creates command for delete continent which tries to delete continent with given [id].
 */
class DeleteContinent(private val id: UUID) : ApiOperation<Unit> {
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching swallows network and body-decoding failures, so responseCode can stay null
        // and getResult still has to cope with that.
        runCatching {
            val response = httpClient.delete("/continents/$id")
            responseCode = response.status.value

            // Only non-200 responses are read as text, because a successful delete has no body
            // worth keeping.
            if (responseCode != 200) {
                message = response.body<String?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode, message)
}
