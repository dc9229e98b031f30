/*
 * Groups one round's questions, keyed by UUID, with an optional selected Pathway2 that stays null
 * until set.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class DailyChallengeRound(
    val roundIndex: Int,
    val questions: Map<UUID, SessionReview>,
    val selectedPath: Pathway2? = null,
)
