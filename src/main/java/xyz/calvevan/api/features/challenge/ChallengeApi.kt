/*
 * Wraps challenge-related calls to a CalvevanApi in suspend functions that each switch to
 * Dispatchers.IO. Every method follows one pattern: build a fresh action object from its
 * arguments, pass it to api.execute, then return that same action's getResult() as an ApiResult.
 * The injected api is the only shared state, and each call creates its own action, so calls never
 * share results.
 */
package xyz.calvevan.api.features.challenge

import java.time.LocalDate
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.challenge.ChallengeCohortLeaderboardDto
import xyz.calvevan.dto.challenge.ChallengeResultDto
import xyz.calvevan.dto.challenge.CohortQuotaDto
import xyz.calvevan.dto.challenge.DailyChallengeDto
import xyz.calvevan.dto.challenge.DailyChallengeFlavour
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class ChallengeApi(
    private val api: CalvevanApi
) {
    /**
     * The default date comes from LocalDate.now(), evaluated at each call in the system default
     * time zone.
     */
    suspend fun getActiveChallenge(date: LocalDate = LocalDate.now()): ApiResult<DailyChallengeDto> = withContext(Dispatchers.IO) {
        val action = GetActiveChallenge(date)
        // execute must run before getResult on the same action, because the result is read from
        // the action object and execute's return value is ignored.
        api.execute(action)
        action.getResult()
    }

    suspend fun createNewChallenge(
        date: LocalDate = LocalDate.now(),
        title: String? = null,
        description: String? = null,
        flavour: DailyChallengeFlavour = DailyChallengeFlavour.GLOBAL,
        pathwayTimeoutSeconds: Int = 20,
        answerTimoutSeconds: Int = 20
    ): ApiResult<List<StaticResourceVersionDto>> = withContext(Dispatchers.IO) {
        // Arguments are passed by name, so the defaults above reach the action unless the caller
        // overrides them: GLOBAL flavour, 20-second timeouts, today's date, and null title and
        // description.
        val action = CreateNewActiveChallenge(
            date = date,
            title = title,
            description = description,
            flavour = flavour,
            pathwayTimeoutSeconds = pathwayTimeoutSeconds,
            answerTimoutSeconds = answerTimoutSeconds
        )
        api.execute(action)
        action.getResult()
    }

    suspend fun getChallengeVersions(date: LocalDate = LocalDate.now()): ApiResult<List<StaticResourceVersionDto>> = withContext(Dispatchers.IO) {
        val action = GetChallengeVersions(date)
        api.execute(action)
        action.getResult()
    }

    /**
     * Entries in result may be null and are handed to SubmitScore unchanged.
     */
    suspend fun submitChallengeScore(challengeId: UUID, challengeDate: LocalDate, score: Int, result: List<UUID?>): ApiResult<ChallengeResultDto> = withContext(Dispatchers.IO) {
        val action = SubmitScore(challengeId, challengeDate, score, result)
        api.execute(action)
        action.getResult()
    }

    suspend fun getChallengeScore(challengeId: UUID, challengeDate: LocalDate): ApiResult<ChallengeResultDto> = withContext(Dispatchers.IO) {
        val action = GetScore(challengeDate = challengeDate, challengeId = challengeId)
        api.execute(action)
        action.getResult()
    }

    suspend fun getCohorts(challengeDate: LocalDate): ApiResult<List<CohortQuotaDto>> = withContext(Dispatchers.IO) {
        val action = GetCohorts(challengeDate)
        api.execute(action)
        action.getResult()
    }

    suspend fun getCohortLeaderboard(
        challengeDate: LocalDate,
        cohortId: UUID,
        challengeId: UUID
    ): ApiResult<ChallengeCohortLeaderboardDto> = withContext(Dispatchers.IO) {
        val action = GetCohortLeaderboard(challengeDate, cohortId, challengeId)
        api.execute(action)
        action.getResult()
    }
}
