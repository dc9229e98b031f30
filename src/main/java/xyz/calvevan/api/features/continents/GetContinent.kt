package xyz.calvevan.api.features.continents

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.continent.ContinentDto
import java.util.UUID

/**
 * API command for getting continent.
 * If operation was successful, result will be continent DTO, otherwise an error will be set.
 * @constructor Creates command for get continent which tries to get continent with given [continentId].
 */
class GetContinent(private val continentId: UUID) : ApiOperation<ContinentDto> {
    /**
     * Both fields stay null until execute runs, so calling getResult first goes straight to the
     * code-only branch.
     */
    private var responseCode: Int? = null
    private var responsePayload: ContinentDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.get("/continents/$continentId")
            responseCode = response.status.value

            // Error bodies are not decoded as ContinentDto, because they need not match its shape.
            if (responseCode == 200)
                responsePayload = response.body<ContinentDto?>()
        }
    }

    override suspend fun getResult(): ApiResult<ContinentDto> {
        responsePayload?.let {
            // A null from this overload means the payload could not form a result, and the
            // code-only overload below decides instead.
            ApiResult.fromResponseCode(responseCode, it)?.let { result ->
                return result
            }
        }

        return ApiResult.fromResponseCode(responseCode)
    }
}
