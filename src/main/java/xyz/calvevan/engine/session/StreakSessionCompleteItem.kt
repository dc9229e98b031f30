/*
 * Wraps a single StreakDay as a SessionCompleteItem, carrying no other data.
 */
package xyz.calvevan.engine.session

import xyz.calvevan.repo.model.StreakDay

data class StreakSessionCompleteItem(
    val streakDay: StreakDay
) : SessionCompleteItem
