/*
 * Holds one day's activity record as an immutable data class, built from an ActivityDayDto through
 * fromDto. The date, stamp, counters and learning duration are always present, while the streak
 * start and the three daily-challenge values may be null.
 */
package xyz.calvevan.data.entity.account

import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.dto2.activity.ActivityDayDto
import xyz.calvevan.dto2.profile.CrownType

/**
 * Equality and hashCode use all fifteen constructor properties, so two days are equal only when
 * every date, counter and challenge value matches.
 */
data class ActivityDayEntity(
    val localDate: LocalDate,
    val stamp: Boolean,
    val sessionCount: Int,
    val orbCount: Int,
    val streakStartLocalDate: LocalDate?,
    val dailyChallengeCrown: CrownType?,
    val dailyChallengePoints: Int?,
    val dailyChallengeResult: List<UUID>?,
    val learningDurationMillis: Long,
    val newReviewCountCorrect: Int,
    val newReviewCountIncorrect: Int,
    val dueReviewCountCorrect: Int,
    val dueReviewCountIncorrect: Int,
    val pageCount: Int,
    val videoCount: Int,
) {
    companion object {
        /**
         * Copies each DTO property into the property of the same name, with no validation or
         * defaults. A null crown, points value or result list in the DTO stays null here, and the
         * result list is the same list object the DTO holds.
         */
        fun fromDto(dto: ActivityDayDto): ActivityDayEntity {
            return ActivityDayEntity(
                localDate = dto.localDate,
                stamp = dto.stamp,
                sessionCount = dto.sessionCount,
                orbCount = dto.orbCount,
                streakStartLocalDate = dto.streakStartLocalDate,
                dailyChallengeCrown = dto.dailyChallengeCrown,
                dailyChallengePoints = dto.dailyChallengePoints,
                dailyChallengeResult =  dto.dailyChallengeResult,
                learningDurationMillis = dto.learningDurationMillis,
                newReviewCountCorrect = dto.newReviewCountCorrect,
                newReviewCountIncorrect = dto.newReviewCountIncorrect,
                dueReviewCountCorrect = dto.dueReviewCountCorrect,
                dueReviewCountIncorrect = dto.dueReviewCountIncorrect,
                pageCount = dto.pageCount,
                videoCount = dto.videoCount,
            )
        }
    }
}
