/*
 * Holds one fact string and an action string linked to a pathway id.
 */
package xyz.calvevan.app.ui.experiments.news

import java.util.UUID

data class DailyFact(
    val pathId: UUID,
    val fact: String,
    val action: String
)
