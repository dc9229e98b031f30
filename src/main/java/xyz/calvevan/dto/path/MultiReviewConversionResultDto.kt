/*
 * Holds a list of error strings alongside a list of MultiReviewDto results.
 */
package xyz.calvevan.dto.path

data class MultiReviewConversionResultDto(
    val errors: List<String>,
    val reviews: List<MultiReviewDto>,
)
