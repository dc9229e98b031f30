/*
 * Holds one LocalDate's activity totals as an immutable data class of Long counters, with no logic
 * beyond the generated equals, hashCode, toString and copy.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate

/**
 * All fields are non-nullable Longs with no defaults, so a value must be supplied for every
 * counter at construction.
 */
data class SystemActivityDto(
	val date: LocalDate,
	val uniqueUsers: Long,
	val newUniqueUsers: Long,
	val newSignups: Long,
	val w1UniqueUsers: Long,
	val m1UniqueUsers: Long,
	val q1UniqueUsers: Long,
	val h1UniqueUsers: Long,
	val y1UniqueUsers: Long,
	val stamps: Long,
	val learningTime: Long,
	val goldCrowns: Long,
	val diamondCrowns: Long,
	val challengeParticipation: Long,
	val challengePoints: Long,
	val newReviewsCorrect: Long,
	val newReviewsWrong: Long,
	val dueReviewsCorrect: Long,
	val dueReviewsWrong: Long,
	val sessionCount: Long,
	val orbCount: Long,
	val pageCount: Long,
	val videoCount: Long,
	val reportedEdits: Long,
	val acceptedEdits: Long,
	val acceptedEditsDuplicate: Long,
	val rejectedEdits: Long,
)
