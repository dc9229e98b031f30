/*
 * Carries what is needed to create a daily challenge: only the date is required, and both timeouts
 * default to 20 seconds.
 */
package xyz.calvevan.dto.challenge

import java.time.LocalDate

data class CreateDailyChallengeRequestDto(
    val date: LocalDate,
    val title: String? = null,
    val description: String? = null,
    val flavour: DailyChallengeFlavour = DailyChallengeFlavour.GLOBAL,
    val pathwayTimeoutSeconds: Int = 20,
    val answerTimoutSeconds: Int = 20
)
