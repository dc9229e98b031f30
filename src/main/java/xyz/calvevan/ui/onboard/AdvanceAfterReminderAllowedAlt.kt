/*
 * Logs the reminder event with "allowed" and animates one page forward, the same as
 * advanceAfterReminderAllowed. It takes no view model, so nothing is recorded.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.pager.PagerState
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType

internal suspend fun advanceAfterReminderAllowedAlt(analytics: Analytics, pagerState: PagerState) {
    analytics.logEventWithProperties(
        AnalyticsEvent.ONBOARDING_REMINDER,
        AnalyticsProperty.StringProperty(AnalyticsPropertyType.INTERESTS, "allowed"),
    )
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
