/*
 * Holds one local date's activity totals, with review counts split into new or due and into
 * correct or incorrect.
 */
package xyz.calvevan.dto2.activity

import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.dto2.profile.CrownType

/**
 * Streak start and daily challenge fields may be null, but only the challenge ones default to
 * null.
 */
data class ActivityDayDto(
	val localDate: LocalDate,
	val stamp: Boolean,
	val sessionCount: Int,
	val orbCount: Int,
	val streakStartLocalDate: LocalDate?,
	val dailyChallengeCrown: CrownType? = null,
	val dailyChallengePoints: Int? = null,
	val dailyChallengeResult: List<UUID>? = null,
	val learningDurationMillis: Long,
	val newReviewCountCorrect: Int,
	val newReviewCountIncorrect: Int,
	val dueReviewCountCorrect: Int,
	val dueReviewCountIncorrect: Int,
	val pageCount: Int,
	val videoCount: Int
)
