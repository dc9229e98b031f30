/*
 * Pairs a path id with a review id and a sort position.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class TestToReviewMapping(
    val pathId: UUID,
    val reviewId: UUID,
    val sortOrder: Int
)
