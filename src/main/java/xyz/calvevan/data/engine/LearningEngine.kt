/*
 * Defines the session-building contract: path sessions, smart sessions that mix new orbs and
 * reviews, new-content-only, review-only and certification mixes, plus a due-review query. Every
 * target parameter defaults to the companion constants, so a caller that omits them asks for one
 * new orb and 24 reviews.
 */
package xyz.calvevan.data.engine

import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity

interface LearningEngine {
    suspend fun createPathSession(
        pathId: UUID,
        newOrbTarget: Int = NEW_ORBS_TARGET,
        reviewsTarget: Int = REVIEWS_TARGET,
    ): SessionEntity
    suspend fun createSmartSessionMix(newOrbTarget: Int = NEW_ORBS_TARGET, reviewsTarget: Int = REVIEWS_TARGET): SessionEntity
    suspend fun createSmartSessionNewContent(newOrbTarget: Int = NEW_ORBS_TARGET): SessionEntity
    suspend fun createSmartSessionReview(reviewsTarget: Int = REVIEWS_TARGET): SessionEntity
    suspend fun createCertificationSmartSessionMix(reviewsTarget: Int = REVIEWS_TARGET): SessionEntity
    /**
     * Takes the same new-orb and review targets as the session builders, with the same defaults.
     */
    suspend fun getDueReviews(
        now: Instant? = null,
        newOrbTarget: Int = NEW_ORBS_TARGET,
        reviewsTarget: Int = REVIEWS_TARGET,
    ): List<MultiReviewEntity>

    companion object {
        const val NEW_ORBS_TARGET = 1
        const val REVIEWS_TARGET = 24
    }
}
