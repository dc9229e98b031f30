/*
 * Holds one daily challenge in its stored form. It keeps the challenge's metadata and time limits,
 * plus the user's progress on it: start and completion times, score, skip and failure points,
 * result lines and the submitted flag. New instances come from a DailyChallengeDto through
 * fromDto, which fills only the metadata.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.time.LocalDate
import java.util.UUID

import xyz.calvevan.dto.challenge.DailyChallengeDto
import xyz.calvevan.dto.challenge.DailyChallengeFlavour

data class DailyChallengeEntity(
    val challengeId: UUID,
    val day: LocalDate,
    val title: String?,
    val description: String?,
    val version: Int,

    val flavour: DailyChallengeFlavour,
    val choosePathwayLimitMs: Long,
    val answerLimitMs: Long,

    val challengeStarted: Instant? = null,
    val challengeCompleted: Instant? = null,
    val score: Int? = null,
    val skipped: Boolean = false,

    val failedAt: UUID? = null,
    val skippedPath: UUID? = null,

    val result: List<String>? = null,
    val lastUserChange: Instant,

    val submitted: Boolean = false
) {
    companion object {
        /**
         * Progress fields keep their defaults: no start or completion time, no score, not skipped
         * and not submitted. lastUserChange has no default, so it is set to the epoch, 0 ms.
         */
        fun fromDto(dto: DailyChallengeDto): DailyChallengeEntity {
            return DailyChallengeEntity(
                challengeId = dto.challengeId,
                day = dto.challengeDate,
                title = dto.title,
                description = dto.description,
                version = dto.challengeVersion,
                flavour = dto.challengeFlavour,
                choosePathwayLimitMs = dto.choosePathwayTimeLimitMillis,
                answerLimitMs = dto.answerTimeLimitMillis,
                lastUserChange = Instant.ofEpochMilli(0)
            )
        }
    }
}
