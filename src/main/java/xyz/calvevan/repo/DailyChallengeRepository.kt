/*
 * Keeps each day's challenge progress in a local database and reports results after sending them
 * to a remote API. A game's progress lives on one DailyChallengeEntity. startChallenge stamps the
 * start time, addCorrectAnswer and skipRound append to its result list, failedAtPath records a
 * path, and completeGame finalizes the score, awards a crown and folds both into that day's
 * streak. getResults then submits a completed, unsubmitted entity and serves the server's answer
 * from a ten-minute cache or from a fresh fetch. Each mutator runs its read-then-update on the IO
 * dispatcher and does nothing when the challenge id is unknown.
 */
package xyz.calvevan.repo

import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.challenge.ChallengeResultDto
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.repo.db.DailyChallengeDao
import xyz.calvevan.repo.db.DtoCacheDao
import xyz.calvevan.repo.db.ReviewDao2
import xyz.calvevan.repo.db.StreakDao
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.DailyChallengeRound
import xyz.calvevan.repo.model.DtoCacheItem
import xyz.calvevan.repo.model.DtoCacheItemType
import xyz.calvevan.repo.model.StreakEntity

class DailyChallengeRepository(
    private val dao: DailyChallengeDao,
    private val reviewDao2: ReviewDao2,
    private val streakDao: StreakDao,
    private val api: CalvevanApi,
    private val dtoCacheDao: DtoCacheDao,
    private val objectMapper: ObjectMapper,
    private val clock: Clock,
) {
    /**
     * The default day comes from the injected clock, so a fixed clock pins which day counts as
     * today.
     */
    fun observeChallenge(day: LocalDate = LocalDate.now(clock)): Flow<DailyChallengeEntity?> =
        dao.observeEntity(day)

    /**
     * A null id gives a flow that emits a single null and never queries the database.
     */
    fun observeChallenge(id: UUID?): Flow<DailyChallengeEntity?> =
        if (id == null) flowOf(null) else dao.observeEntity(id)

    fun observeLatestChallenge(): Flow<DailyChallengeEntity?> =
        dao.observeLatestEntity()

    suspend fun getChallenge(day: LocalDate = LocalDate.now(clock)): DailyChallengeEntity? =
        withContext(Dispatchers.IO) {
            dao.getEntity(day)
        }

    suspend fun getChallenge(id: UUID): DailyChallengeEntity? =
        withContext(Dispatchers.IO) {
            dao.getEntity(id)
        }

    /**
     * Groups the challenge's review rows by round, then maps each round's pathId to its session
     * review. Rows whose review is not found are dropped, and if two rows in a round share a
     * pathId, associate keeps the later one.
     */
    suspend fun getRounds(challengeId: UUID): List<DailyChallengeRound> =
        withContext(Dispatchers.IO) {
            dao
                .getAllReviewEntities(challengeId)
                .groupBy {
                    it.round
                }
                .map { (round, rs) ->
                    DailyChallengeRound(
                        roundIndex = round,
                        questions =
                            rs
                                .mapNotNull {
                                    // Issues one review query per row, so a round of n rows costs
                                    // n lookups.
                                    reviewDao2.getSessionReview(it.reviewId)
                                        ?.let { review -> it.pathId to review }
                                }.associate { it },
                    )
                }
        }

    suspend fun startChallenge(challengeId: UUID) {
        withContext(Dispatchers.IO) {
            // Calling this again overwrites the earlier start time.
            dao.getEntity(challengeId)?.let { dao.updateEntity(it.copy(challengeStarted = clock.instant())) }
        }
    }

    suspend fun addCorrectAnswer(
        challengeId: UUID,
        pathID: UUID,
    ) {
        withContext(Dispatchers.IO) {
            // A null score counts as 0, so the first correct answer stores 1. The path id is
            // stored as a string so that result entries line up with rounds in order.
            dao.getEntity(challengeId)?.let {
                dao.updateEntity(
                    it.copy(
                        score = (it.score ?: 0) + 1,
                        result = (it.result ?: emptyList()) + pathID.toString(),
                    ),
                )
            }
        }
    }

    suspend fun skipRound(
        challengeId: UUID,
        pathID: UUID,
    ) {
        withContext(Dispatchers.IO) {
            // The empty string keeps result at one entry per round, and getResults later turns it
            // into null when parsing. skippedPath holds only the most recently skipped path.
            dao.getEntity(challengeId)?.let {
                dao.updateEntity(
                    it.copy(
                        skipped = true,
                        skippedPath = pathID,
                        result = (it.result ?: emptyList()) + "",
                    ),
                )
            }
        }
    }

    suspend fun reset(challengeId: UUID) {
        withContext(Dispatchers.IO) {
            // Clears the game state, but submitted and skippedPath keep their values.
            dao.getEntity(challengeId)?.let {
                dao.updateEntity(
                    it.copy(
                        challengeStarted = null,
                        challengeCompleted = null,
                        score = null,
                        skipped = false,
                        failedAt = null,
                        result = null,
                    ),
                )
            }
        }
    }

    suspend fun completeGame(challengeId: UUID) {
        withContext(Dispatchers.IO) {
            // For example, a score of 10 becomes 11 (diamond), and 9 with a skipped round becomes
            // 10 (gold). A score of 9 without a skip stays 9, and a null score becomes 0.
            val entity = dao.getEntity(challengeId) ?: return@withContext
            // 11 marks a flawless game, 10 a full game with one skipped round
            val score =
                when (entity.score) {
                    null -> 0
                    10 -> 11
                    9 -> if (entity.skipped) 10 else entity.score
                    else -> entity.score
                }

            dao.updateEntity(
                entity.copy(
                    challengeCompleted = clock.instant(),
                    score = score,
                    result = entity.result ?: emptyList(),
                ),
            )

            // The crown is chosen from the adjusted score, so only 10 and 11 earn one.
            val crown =
                when (score) {
                    10 -> CrownType.GOLD
                    11 -> CrownType.DIAMOND
                    else -> CrownType.NONE
                }

            // If today already has a streak row, the result is added to it. Otherwise a new row
            // starts, carrying over yesterday's streak length if yesterday was completed, and 0 if
            // not.
            val day = LocalDate.now(clock)
            val updatedStreak =
                streakDao.get(day)?.addChallengeResult(crown, score, clock)
                    ?: streakDao
                        .getIfCompleted(day.minusDays(1L))
                        .let {
                            StreakEntity.new(
                                previousStreakLength = it?.currentStreakLength ?: 0,
                                reviews = 0,
                                sections = 0,
                                length = 0L,
                                clock = clock,
                                day = day,
                                sessionCount = 0,
                                crownType = crown,
                                dailyChallengeScore = score,
                            )
                        }
            // Upsert either replaces today's existing row or inserts the new one.
            streakDao.upsert(updatedStreak)
        }
    }

    suspend fun getResults(challengeId: UUID): ChallengeResultDto? {
        val now = clock.instant()
        // Expired cache entries are purged first, so the lookup below never returns stale data.
        dtoCacheDao.invalidateExpired(now)
        return withContext(Dispatchers.IO) {
            val entity = dao.getEntity(challengeId) ?: return@withContext null
            val type = DtoCacheItemType.DAILY_CHALLENGE_RESULT

            // Submits only a completed game that is not yet marked submitted. A failed submission
            // leaves submitted false, so the next call tries again.
            if (entity.challengeCompleted != null && !entity.submitted) {
                val toSubmit =
                    entity.result?.map {
                        it.runCatching {
                            UUID.fromString(it)
                        }.getOrNull()
                    } ?: emptyList()

                val response =
                    api.challengeApi.submitChallengeScore(
                        challengeId = entity.challengeId,
                        challengeDate = entity.day,
                        score = entity.score ?: 0,
                        result = toSubmit,
                    )
                if (response.result == ApiResultType.SUCCESS) {
                    dao.updateEntity(
                        entity.copy(
                            submitted = true,
                        ),
                    )
                    // The old entry is dropped before the insert, so the fresh response replaces
                    // it and expires ten minutes after now.
                    dtoCacheDao.invalidate(type, challengeId)
                    dtoCacheDao.insert(
                        DtoCacheItem(
                            type = type,
                            itemId = challengeId,
                            content = objectMapper.writeValueAsString(response.payload),
                            expiry = clock.instant().plusMillis(Duration.ofMinutes(10L).toMillis())
                        ),
                    )
                }
            }

            // On a cache hit this returns the parsed DTO, or null if the content is missing or
            // fails to parse, and it does not refetch.
            val cached = dtoCacheDao.get(type, challengeId)
            if (cached != null) {
                return@withContext cached.content?.runCatching {
                    objectMapper.readValue(this, ChallengeResultDto::class.java)
                }?.getOrNull()
            }

            // On a cache miss the score is fetched. Only a successful response is cached, but its
            // payload is returned either way.
            val fetched = api.challengeApi.getChallengeScore(challengeId, entity.day)
            if (fetched.result == ApiResultType.SUCCESS) {
                dtoCacheDao.insert(
                    DtoCacheItem(
                        type = type,
                        itemId = challengeId,
                        content = objectMapper.writeValueAsString(fetched.payload),
                        expiry = clock.instant().plusMillis(Duration.ofMinutes(10L).toMillis())
                    ),
                )
            }
            fetched.payload
        }
    }

    suspend fun failedAtPath(challengeId: UUID, pathId: UUID) {
        withContext(Dispatchers.IO) {
            // Overwrites any earlier failure path for the same challenge.
            dao.getEntity(challengeId)?.let {
                dao.updateEntity(
                    it.copy(failedAt = pathId),
                )
            }
        }
    }
}
