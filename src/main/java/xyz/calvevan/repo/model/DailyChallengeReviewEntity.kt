/*
 * Ties a review and round of a daily challenge to a path id; from passes its four arguments to the
 * constructor in the same order.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class DailyChallengeReviewEntity(
    val challengeId: UUID,
    val reviewId: UUID,
    val round: Int,

    val pathId: UUID
) {
    companion object {
        fun from(
            challengeId: UUID,
            reviewId: UUID,
            round: Int,
            pathId: UUID
        ) = DailyChallengeReviewEntity(
            challengeId, reviewId, round, pathId
        )
    }
}
