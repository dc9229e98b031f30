/*
 * Combines separate Android and iOS star totals with the list of general ratings.
 */
package xyz.calvevan.dto2.rating

data class RatingResultResponseDto(
    val androidTotals: RatingResultTotalDto,
    val iosTotals: RatingResultTotalDto,
    val ratings: List<GeneralRatingDto>
)
