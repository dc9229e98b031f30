/*
 * Describes one daily challenge: its date, flavour and version, plus the ordered list of rounds
 * that make it up.
 */
package xyz.calvevan.dto.challenge

import java.time.LocalDate
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

data class DailyChallengeDto(
    val challengeId: UUID,
    val title: String? = null,
    val description: String? = null,
    val challengeVersion: Int,
    val challengeDate: LocalDate,
    val challengeFlavour: DailyChallengeFlavour,
    val choosePathwayTimeLimitMillis: Long = 20L.seconds.inWholeMilliseconds,
    val answerTimeLimitMillis: Long = 20L.seconds.inWholeMilliseconds,
    val rounds: List<DailyChallengeRoundDto>
)
