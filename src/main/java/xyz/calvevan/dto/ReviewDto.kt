/*
 * A review question with separate lists of correct and incorrect answers.
 */
package xyz.calvevan.dto

import java.util.UUID

data class ReviewDto(
    val id: UUID,
    val question: String,
    val correctAnswers: List<String>,
    val incorrectAnswers: List<String>,
    val type: ReviewType,
)
