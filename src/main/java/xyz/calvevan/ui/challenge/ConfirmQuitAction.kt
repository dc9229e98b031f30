/*
 * Runs when the user confirms the quit dialog. It logs a daily-challenge quit event, hides the
 * dialog through the shared state, then navigates home, in that order.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.runtime.MutableState
import xyz.calvevan.ui.NavActions
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

class ConfirmQuitAction(
    private val analytics: Analytics,
    private val showQuitDialog: MutableState<Boolean>,
    private val navActions: NavActions,
): () -> Unit {

    override fun invoke() {
        analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_QUIT)
        showQuitDialog.value = false
        navActions.navigateToHome()
    }

}
