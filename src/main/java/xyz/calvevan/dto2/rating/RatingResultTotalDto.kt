/*
 * Counts of ratings at each star value from one to five.
 */
package xyz.calvevan.dto2.rating

data class RatingResultTotalDto(
    val oneStarCount: Int,
    val twoStarCount: Int,
    val threeStarCount: Int,
    val fourStarCount: Int,
    val fiveStarCount: Int
)
