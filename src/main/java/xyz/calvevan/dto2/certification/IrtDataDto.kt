/*
 * Holds one difficulty and discrimination pair, the two IRT item parameters.
 */
package xyz.calvevan.dto2.certification

data class IrtDataDto(
    val difficulty: Float,
    val discrimination: Float,
)
