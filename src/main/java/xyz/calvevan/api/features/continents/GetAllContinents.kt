package xyz.calvevan.api.features.continents

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.continent.ContinentDto

/**
 * API command for getting all continents.
 * If operation was successful, result will be list of continents, otherwise an error will be set.
 */
class GetAllContinents : ApiOperation<List<ContinentDto>> {
    private var responseCode: Int? = null
    private var responsePayload: List<ContinentDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.get("/continents/all")
            responseCode = response.status.value

            // The body is decoded only on 200, so an error status leaves responsePayload null.
            if (responseCode == 200)
                responsePayload = response.body<List<ContinentDto>?>()
        }
    }

    override suspend fun getResult(): ApiResult<List<ContinentDto>> {
        // A payload exists only after a 200, but fromResponseCode may still return null, so it
        // falls back to the code-only result.
        responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)?.let { result ->
                return result
            }
        }

        return ApiResult.fromResponseCode(responseCode)
    }
}
