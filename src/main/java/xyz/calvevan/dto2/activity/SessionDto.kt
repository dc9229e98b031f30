/*
 * Holds one learning session as an immutable data class: its date, start and end instants, whether
 * a stamp was earned, the duration, and review and content counts.
 */
package xyz.calvevan.dto2.activity

import java.time.Instant
import java.time.LocalDate
import java.util.UUID

data class SessionDto(
    val id: UUID,
    val localDate: LocalDate,
    val streakStartLocalDate: LocalDate?,
    val sessionStart: Instant,
    val sessionEnd: Instant,
    val stampEarned: Boolean,
    val learningDurationMillis: Long,
    val newReviewCountCorrect: Int,
    val newReviewCountIncorrect: Int,
    val dueReviewCountCorrect: Int,
    val dueReviewCountIncorrect: Int,
    val orbCount: Int,   
    val pageCount: Int,
    val videoCount: Int,
)
