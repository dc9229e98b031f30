/*
 * Holds one team's record for a dated challenge, created from a challenge DTO with only its
 * identity set and later filled in with timing, score and result. It converts to an activity DTO
 * only once the start time, completion time and result are all present.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant
import java.time.LocalDate
import java.util.UUID

import xyz.calvevan.dto2.activity.DailyChallengeActivityDto
import xyz.calvevan.dto2.challenge.DailyChallengeDto
import xyz.calvevan.dto2.profile.CrownType

data class ChallengeEntity(
    val challengeId: UUID,
    val localDate: LocalDate,
    val global: Boolean,
    val teamId: UUID,
    val challengeStarted: Instant? = null,
    val challengeCompleted: Instant? = null,
    val score: Int? = null,
    val skipped: Boolean = false,
    val failedAt: UUID? = null,
    val skippedPath: UUID? = null,
    val result: List<UUID?>? = null,
    val submitted: Boolean = false,
) {

    /**
     * Throws NullPointerException if challengeStarted, challengeCompleted or result is still null,
     * so it needs a finished record.
     */
    fun toActivityDto(): DailyChallengeActivityDto =
        DailyChallengeActivityDto(
            localDate = localDate,
            challengeId = challengeId,
            dailyChallengeCrown = when (score) {
                // Score 11 maps to DIAMOND and 10 to GOLD, while any other score, or null, maps to
                // NONE; a null score also gives 0 points.
                11 -> CrownType.DIAMOND
                10 -> CrownType.GOLD
                else -> CrownType.NONE
            },
            dailyChallengePoints = score ?: 0,
            challengeStarted = challengeStarted!!,
            challengeCompleted = challengeCompleted!!,
            skipped = skipped,
            result = result!!,
        )

    companion object {

        // All progress fields stay at their defaults: null, not skipped, not submitted.
        fun fromDto(dto: DailyChallengeDto, global: Boolean) =
            ChallengeEntity(
                challengeId = dto.challengeId,
                localDate = dto.challengeDate,
                global = global,
                teamId = dto.teamId,
            )
    }
}
