/*
 * Stage for a blocked session, holding its reason, origin and an optional streak.
 */
package xyz.calvevan.ui.learn.v3

import xyz.calvevan.dto.metric.SessionOrigin
import xyz.calvevan.repo.model.StreakDay

data class BlockedStage(
        val reason: BlockedReason,
        val sessionOrigin: SessionOrigin,
        val streak: StreakDay?
) : SessionStage
