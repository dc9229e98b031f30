/*
 * Logs the reminder event with the value "allowed" and then animates the pager to the next page.
 * It does not touch any view model state.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.pager.PagerState
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType

internal suspend fun advanceAfterReminderAllowed(analytics: Analytics, pagerState: PagerState) {
    analytics.logEventWithProperties(
        AnalyticsEvent.ONBOARDING_REMINDER,
        AnalyticsProperty.StringProperty(AnalyticsPropertyType.INTERESTS, "allowed"),
    )
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
