/*
 * Fetches the daily challenge for one date and keeps the status code plus either the decoded
 * challenge, on 200, or the error text, on any other code. getResult reads these fields, so
 * execute must run first on the same instance.
 */
package xyz.calvevan.api.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import java.time.LocalDate

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.challenge.DailyChallengeDto

public class GetActiveChallenge(private val date: LocalDate) : ApiOperation<DailyChallengeDto> {

    private var responsePayload: DailyChallengeDto? = null
    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            // The LocalDate's toString puts the date into the path in ISO yyyy-MM-dd form.
            val response = httpClient.get("/challenge/$date")

            responseCode = response.status.value

            if (response.status.value != 200) {
                message = response.body<String?>()
            }
            else {
                responsePayload = response.body<DailyChallengeDto?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<DailyChallengeDto> {
        return responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)
        } ?: ApiResult.fromResponseCode(responseCode, message)
    }
}
