/*
 * Loads one cohort's leaderboard for a given challenge date and challenge id, and stores the
 * status code, decoded DTO or error text for getResult to read after execute.
 */
package xyz.calvevan.api.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet

import java.time.LocalDate
import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.challenge.ChallengeCohortLeaderboardDto

class GetCohortLeaderboard(
    private val challengeDate: LocalDate,
    private val cohortId: UUID,
    private val challengeId: UUID,
) : ApiOperation<ChallengeCohortLeaderboardDto> {
    private var responseCode: Int? = null
    private var message: String? = null
    private var responsePayload: ChallengeCohortLeaderboardDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            // The path puts cohort first, then date, then challenge, which differs from the
            // constructor's parameter order; the date is rendered as ISO-8601 text.
            val response = httpClient.prepareGet("/challenge/leaderboard/$cohortId/$challengeDate/$challengeId").execute()
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body()
            } else {
                // A non-200 body is read as plain text into message instead of being decoded as
                // the DTO.
                message = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<ChallengeCohortLeaderboardDto> {
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode, message)
    }
}
