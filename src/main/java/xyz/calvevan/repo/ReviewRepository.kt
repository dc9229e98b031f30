/*
 * Reads and writes spaced-repetition review data through ReviewDao2, running each suspending DAO
 * call on the IO dispatcher and returning the DAO's flows directly for the observe functions.
 * Due-date queries default to the clock's current instant passed through atLocalMidnight. Grading
 * in spaceReview captures the evolving level first, then applies SuperMemo and CardLevelModifier
 * in that order before a single upsert. evolveReview and computeNextEvolvingLevel read the same
 * stats row to advance or preview that level.
 */
package xyz.calvevan.repo

import android.content.Context
import java.time.Clock
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.repo.db.ReviewDao2
import xyz.calvevan.data.tools.DueReviewSortOrder
import xyz.calvevan.repo.model.EvolvingPath
import xyz.calvevan.repo.model.ReviewStatsEntity
import xyz.calvevan.repo.model.SessionReview
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2
import xyz.calvevan.util.CardLevelModifier
import xyz.calvevan.util.ReviewEvolver
import xyz.calvevan.util.SuperMemo
import xyz.calvevan.util.atLocalMidnight

/**
 * Every timestamp and due cutoff comes from the injected clock, so a fixed Clock makes these
 * methods repeatable.
 */
class ReviewRepository(
    private val reviewDao: ReviewDao2,
    private val reviewEvolver: ReviewEvolver,
    private val clock: Clock,
    private val cardLevelModifier: CardLevelModifier,
    private val superMemo: SuperMemo,
    private val context: Context
) {

    suspend fun getNewReviewsForSection(sectionId: UUID): List<SessionReview> =
        withContext(Dispatchers.IO) {
            reviewDao.getNewSessionReviewsForSection(
                sectionId = sectionId,
            )
        }

    suspend fun getDueReviewsForTile(
        tileId: UUID,
    ): List<SessionReview> =
        withContext(Dispatchers.IO) {
            // The instant is read once per call, so the cutoff stays fixed for the whole query.
            val delta = clock.instant()
            val time = delta.atLocalMidnight()
            reviewDao.getDueSessionReviewsForTile(
                tileId = tileId,
                on = time,
            )
        }

    /**
     * With the defaults, the repetition-interval bounds run from 0 to Int.MAX_VALUE. Callers
     * narrow the count only by passing tighter bounds.
     */
    suspend fun getAllDueReviewsCount(
        on: Instant = clock.instant().atLocalMidnight(),
        maxRepetitionInterval: Int = Int.MAX_VALUE,
        minRepetitionInterval: Int = 0
    ): Int =
        withContext(Dispatchers.IO) {
            reviewDao.getDueCountAll(on, maxRepetitionInterval, minRepetitionInterval)
        }

    suspend fun getAllDueStats(
        on: Instant = clock.instant().atLocalMidnight()
    ): List<ReviewStatsEntity> =
        withContext(Dispatchers.IO) {
            reviewDao.getAllDueStats(on)
        }

    suspend fun getAllDueReviews(
        on: Instant = clock.instant().atLocalMidnight(),
        limit: Int = Int.MAX_VALUE,
        sortOrder: DueReviewSortOrder
    ): List<SessionReview> =
        withContext(Dispatchers.IO) {
            // The when is used as an expression over the enum, so a new DueReviewSortOrder value
            // will not compile until it gets a branch here.
            when (sortOrder) {
                DueReviewSortOrder.YOUNGEST_FIRST -> reviewDao.getDueAllYoungestFirst(on, limit)
                DueReviewSortOrder.OLDEST_FIRST -> reviewDao.getDueAllOldestFirst(on, limit)
                DueReviewSortOrder.RANDOM -> reviewDao.getDueAllRandom(on, limit)
            }
        }

    suspend fun getReviewWithId(reviewId: UUID): SessionReview? =
        withContext(Dispatchers.IO) {
            reviewDao.getSessionReview(reviewId)
        }

    suspend fun suspendReview(reviewId: UUID) {
        withContext(Dispatchers.IO) {
            // With no stats row, a fresh one stamped with the current instant is created.
            // Suspending a never-reviewed card therefore still persists a row.
            val existingStats = reviewDao.getStats(reviewId)
                ?: ReviewStatsEntity(
                    reviewId = reviewId,
                    firstReviewed = clock.instant(),
                    lastChange = clock.instant()
                )
            reviewDao.upsert(
                existingStats.copy(
                    suspended = true,
                    lastChange = clock.instant()
                )
            )
        }
    }

    suspend fun spaceReview(grade: Int, reviewId: UUID) {
        withContext(Dispatchers.IO) {
            // This is read before any stats change. It is null when the review is missing, and
            // that null then replaces the stored evolvingLevel.
            val evolvingLevelAtStartOfReview =
                reviewDao.getSessionReview(reviewId)?.computeCurrentEvolvingLevel()
            val existingStats = reviewDao.getStats(reviewId)
                ?: ReviewStatsEntity(
                    reviewId = reviewId,
                    firstReviewed = clock.instant(),
                    lastChange = clock.instant()
                )
            val statsWithUpdatedEvolvingLevel = existingStats.copy(
                evolvingLevel = evolvingLevelAtStartOfReview
            )
            val updatedStats = superMemo.updated(
                card = statsWithUpdatedEvolvingLevel,
                grade = grade
            )
            // this should be always last
            val updatedWithLevelBasedOnAccuracy =
                cardLevelModifier.updated(updatedStats, grade = grade)
            // Only the final result of both modifiers is stored, in one write.
            reviewDao.upsert(updatedWithLevelBasedOnAccuracy)
        }
    }

    suspend fun evolveReview(reviewId: UUID, path: EvolvingPath) {
        withContext(Dispatchers.IO) {
            // Without an existing stats row this does nothing, unlike spaceReview, which creates
            // one.
            val existingStats = reviewDao.getStats(reviewId) ?: return@withContext
            val nextLevel = reviewEvolver.nextLevel(
                currentLevel = existingStats.evolvingLevel,
                path = path
            )
            // The row is known to exist at this point, so update is used rather than upsert.
            reviewDao.update(
                existingStats.copy(
                    evolvingLevel = nextLevel
                )
            )
        }
    }

    suspend fun computeNextEvolvingLevel(
        reviewId: UUID
    ): Int? =
        withContext(Dispatchers.IO) {
            val review = reviewDao.getSessionReview(reviewId)
            // Returns null when the review is missing or canEvolve yields no path.
            val possiblePath = review?.canEvolve()
                ?: return@withContext null
            val currentEvolvingLevel = review.computeCurrentEvolvingLevel()
            val stats = reviewDao.getStats(reviewId)
            // Returns null as well when the review has no stats row yet.
            stats?.let {
                reviewEvolver.updatedLevel(
                    currentLevel = currentEvolvingLevel,
                    spaced = it,
                    path = possiblePath
                )
            }
        }

    /**
     * The cutoff is computed once, when this is called. The returned flow keeps counting against
     * that day for as long as it is collected.
     */
    fun observePathwayReviewsDueCount(pathId: UUID): Flow<Int> {
        val due = clock.instant()
        return reviewDao.observeDueCountForPathOn(pathId = pathId, on = due.atLocalMidnight())
    }

    suspend fun getSumOfIncorrectAnswerCount(): Long = withContext(Dispatchers.IO) {
        // A null total from the DAO is reported as 0.
        reviewDao.getTotalIncorrectAnswerCount() ?: 0L
    }

    suspend fun getTotalSelfRatedAnswersCount(): Long = withContext(Dispatchers.IO) {
        reviewDao.getTotalSelfRatedAnswersCount() ?: 0L
    }

    fun observeSokIndicators(): Flow<List<StoreOfKnowledgeIndicator2>> =
        reviewDao.observeStoreOfKnowledgeIndicators()

}
