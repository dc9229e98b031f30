package xyz.calvevan.app.ui.session

import java.time.LocalDate

suspend fun LearningSessionViewModel.cancelExistingSession() {
    val today = LocalDate.now(clock)
    // Cancels every unfinished session for today, not just the latest one.
    accountDatabase.session().cancelAllUnfinishedSessions(today)
}
