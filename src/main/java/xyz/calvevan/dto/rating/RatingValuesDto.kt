/*
 * Keeps a separate integer count for each star level from one to five.
 */
package xyz.calvevan.dto.rating

data class RatingValuesDto(
    val oneStarCount: Int,
    val twoStarCount: Int,
    val threeStarCount: Int,
    val fourStarCount: Int,
    val fiveStarCount: Int
)
