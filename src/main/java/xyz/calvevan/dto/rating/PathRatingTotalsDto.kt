/*
 * Carries a path's UUID, its star-count totals and a notEnoughRatings flag.
 */
package xyz.calvevan.dto.rating

import java.util.UUID

data class PathRatingTotalsDto(
    val pathId: UUID,
    val notEnoughRatings: Boolean,
    val overallRating: RatingValuesDto
)
