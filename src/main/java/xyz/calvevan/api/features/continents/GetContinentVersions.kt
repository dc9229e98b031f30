package xyz.calvevan.api.features.continents

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import java.util.UUID

/**
 * API command for getting continent versions.
 * If operation was successful, result will be map with continent ID as a key and its version as a value,
 * otherwise an error will be set.
 * If additional information was provided with error, it will be also set.
 */
class GetContinentVersions : ApiOperation<Map<UUID, Int>> {
    private var responseCode: Int? = null
    private var responsePayload: Map<UUID, Int>? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.get("/continents/versions")
            responseCode = response.status.value

            // On 200 the body is a map of continent ID to version; any other status reads the body
            // as a plain text message instead.
            if (responseCode == 200)
                responsePayload = response.body<Map<UUID, Int>?>()
            else
                message = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<Map<UUID, Int>> {
        // If only message was set, responsePayload is null and the error branch below carries the
        // message with the code.
        responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)?.let { result ->
                return result
            }
        }

        return ApiResult.fromResponseCode(responseCode, message)
    }
}
