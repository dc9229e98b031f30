/*
 * Runs the challenge requests off the caller's thread on Dispatchers.IO. Each method builds a new
 * operation object from its arguments and passes it to client.execute. It then reads getResult
 * from that same object, so the returned ApiResult comes from state the operation stored while it
 * ran.
 */
package xyz.calvevan.api.client.features.challenge

import io.ktor.client.HttpClient
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.dto2.challenge.DailyChallengeDto

class ChallengeApi(val client: CalvevanApiClient, private val httpClient: HttpClient) {

	suspend fun getGlobalChallenge(date: LocalDate): ApiResult<DailyChallengeDto> {
		return withContext(Dispatchers.IO) {
			val getGlobalChallenge = GetGlobalChallenge(date)
			// getResult reads fields that the operation fills during execution, so it has to
			// follow this call.
			client.execute(getGlobalChallenge)
			getGlobalChallenge.getResult()
		}
	}

	/**
	 * The result list may hold null entries and is handed on unchanged.
	 */
	suspend fun submitGlobalChallengeScore(challengeId: UUID, localDate: LocalDate, score: Int, result: List<UUID?>): ApiResult<ChallengeResultDto> {
		return withContext(Dispatchers.IO) {
			val submitGlobalChallengeScore = SubmitGlobalChallengeScore(challengeId, localDate, score, result)
			client.execute(submitGlobalChallengeScore)
			submitGlobalChallengeScore.getResult()
		}
	}

	suspend fun getCohortResults(date: LocalDate, challengeId: UUID): ApiResult<ChallengeResultDto> {
		return withContext(Dispatchers.IO) {
			val getCohortResults = GetCohortResults(date, challengeId)
			client.execute(getCohortResults)
			getCohortResults.getResult()
		}
	}

}
