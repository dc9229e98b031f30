/*
 * Cancels unfinished sessions through the session DAO, dated by the view model's clock.
 */
package xyz.calvevan.app.ui.session

import java.time.LocalDate

internal suspend fun LearningSessionViewModel.cancelUnfinishedSessions() {
    val today = LocalDate.now(clock)
    accountDatabase.session().cancelAllUnfinishedSessions(today)
}
