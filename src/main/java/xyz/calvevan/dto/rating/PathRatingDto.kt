/*
 * Holds one integer rating score, with a weight defaulting to 1.0 and an optional comment.
 */
package xyz.calvevan.dto.rating

data class PathRatingDto(
    val overallRating: Int,
    val weight: Float = 1.0f,
    val comment: String? = null
)
