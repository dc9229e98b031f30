/*
 * Callback that navigates to the vote list and then logs a vote-open analytics event, in that
 * order.
 */
package xyz.calvevan.ui.vote

import xyz.calvevan.ui.NavActions
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

class OpenVoteListAction(
    private val navActions: NavActions,
    private val analytics: Analytics
) : () -> Unit {

    override fun invoke() {
        navActions.navigateToVoteList()
        analytics.logEvent(AnalyticsEvent.VOTE_OPEN)
    }

}
