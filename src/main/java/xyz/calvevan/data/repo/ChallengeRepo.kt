/*
 * Keeps the local record of a daily challenge game up to date and fetches its cohort results. Each
 * method that changes a game reads it by id, copies it with new fields and writes it back, and
 * does nothing when the id is unknown; all database work runs on the IO dispatcher. A game goes
 * from start, through correct answers, skips or a failure, to completeGame, which fixes the score,
 * stamps completion and queues a sync job. getResults later submits a completed, unsubmitted score
 * and serves results from the local file cache.
 */
package xyz.calvevan.data.repo

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.time.Clock
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.background.ProgressSyncWorker
import xyz.calvevan.data.cache.ChallengeCohortResultFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.content.DailyChallengeRound
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.dto2.challenge.DailyChallengeDto

/**
 * Start and completion timestamps come from the injected clock rather than the system time.
 */
class ChallengeRepo constructor(
    private val api : CalvevanApiClient,
    private val accountDatabase : AccountDatabase,
    private val contentDatabase : ContentDatabase,
    private val workManager: WorkManager,
    private val localFileCache: LocalFileCache,
    private val clock : Clock
) {

    fun observeAccount() : Flow<AccountEntity?> = accountDatabase.accountDao().observeAccount()
    fun observeChallenge(forDate : LocalDate) : Flow<ChallengeEntity?> = accountDatabase.challenge().observeGlobal(forDate)

    suspend fun getGlobalChallenge(forDate: LocalDate): ChallengeEntity? {
        return withContext(Dispatchers.IO) {
            accountDatabase.challenge().getGlobal(forDate)
        }
    }

    suspend fun getChallenge(challengeId: UUID) : ChallengeEntity? {
        return withContext(Dispatchers.IO) {
            accountDatabase.challenge().get(challengeId)
        }
    }

    suspend fun getActivity(forDate : LocalDate) : ActivityDayEntity? {
        return withContext(Dispatchers.IO) {
            accountDatabase.activity().get(forDate)
        }
    }

    /**
     * Rounds are numbered by their position in the DTO. Reviews not found in the content database
     * are dropped, so reviewEntities can be shorter than questions.
     */
    suspend fun getRounds(dto : DailyChallengeDto) : List<DailyChallengeRound> {
        return withContext(Dispatchers.IO) {
            dto.rounds.mapIndexed { i, round ->
                DailyChallengeRound(
                    roundIndex = i,
                    dto = round,
                    reviewEntities = round.reviews.flatMap { contentDatabase.multiReviewDao().get(it.value.id)?.let { listOf(it) } ?: emptyList() },
                    questions = round.reviews,
                )
            }
        }
    }

    suspend fun startChallenge(challengeId: UUID) {
        return withContext(Dispatchers.IO) {
            accountDatabase.challenge().get(challengeId)?.let {
                accountDatabase.challenge().update(it.copy(challengeStarted = clock.instant()))
            }
        }
    }

    /**
     * The score starts from 0 when null. The same path can be added twice and counts twice.
     */
    suspend fun addCorrectAnswer(challengeId: UUID, pathID : UUID) : Unit = withContext(Dispatchers.IO) {
        accountDatabase.challenge().get(challengeId)?.let {
            accountDatabase.challenge().update(it.copy(result = it.result.orEmpty() + pathID, score = (it.score ?: 0) + 1))
        }
    }

    suspend fun completeGame(challengeId: UUID) : Unit = withContext(Dispatchers.IO) {
        accountDatabase.challenge().get(challengeId)?.let { game ->
            // a perfect game earns a bonus point; 9 with a skipped round counts as 10
            accountDatabase.challenge().update(game.copy(challengeCompleted = clock.instant(), score = (game.score?.let { if (it == 10) (it + 1) else if (it == 9 && game.skipped) it + 1 else it } ?: 0), result = game.result.orEmpty()))
            // Each call that finds the game enqueues a new sync request.
            workManager.enqueue(OneTimeWorkRequest.Builder(ProgressSyncWorker::class.java).build())
        }
    }

    /**
     * Only the failing path is stored; score and result are left unchanged.
     */
    suspend fun failedAtPath(challengeId: UUID, pathId : UUID) : Unit = withContext(Dispatchers.IO) {
        accountDatabase.challenge().get(challengeId)?.let {
            accountDatabase.challenge().update(it.copy(failedAt = pathId))
        }
    }

    /**
     * The skipped flag set here is what completeGame checks for its 9-counts-as-10 case.
     */
    suspend fun skipRound(challengeId: UUID, pathID : UUID?) : Unit = withContext(Dispatchers.IO) {
        accountDatabase.challenge().get(challengeId)?.let {
            // a skipped round is recorded as a null entry in the results
            accountDatabase.challenge().update(it.copy(result = it.result.orEmpty() + null, skipped = true, skippedPath = pathID))
            it
        }
    }

    /**
     * submitted is not cleared, so getResults will not send this game's score again.
     */
    suspend fun reset(challengeId: UUID) : Unit = withContext(Dispatchers.IO) {
        accountDatabase.challenge().get(challengeId)?.let {
            accountDatabase.challenge().update(it.copy(
                challengeStarted = null, challengeCompleted = null, score = null,
                failedAt = null,
                skipped = false, skippedPath = null,
                result = null
            ))
        }
    }

    suspend fun getResults(challengeId: UUID) : ChallengeResultDto? {
        return withContext(Dispatchers.IO) {
            localFileCache.runInvalidation()

            // An unknown id returns null without calling the API or reading the cache.
            val game = accountDatabase.challenge().get(challengeId) ?: return@withContext null
            val k = ChallengeCohortResultFileCacheKey(date = game.localDate, challengeId = challengeId)
            if (game.challengeCompleted != null) {
                if (!game.submitted) {
                    // A null score is sent as 0 and a null result as an empty list.
                    val response = api.challenge().submitGlobalChallengeScore(game.challengeId, game.localDate, game.score ?: 0, game.result ?: emptyList())
                    // submitted and the cache entry are written only on OK, so a failed submit
                    // leaves submitted false and the next call tries again.
                    if (response.result == ApiResultType.OK) {
                        accountDatabase.challenge().update(
                            game.copy(
                                submitted = true,
                            )
                        )
                        localFileCache.addToCache(k, response.payload)
                    }
                }
            }

            // The cache is read in every case, so an unfinished game or a failed submit can still
            // return an entry cached earlier under the same date and id.
            localFileCache.getAs(k, ChallengeResultDto::class.java)
        }
    }
}
