/*
 * Logs the reminder event with "not_allowed", the value that sets this path apart from the allowed
 * one. It then animates the pager one page forward.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.pager.PagerState
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType

internal suspend fun advanceAfterReminderDenied(analytics: Analytics, pagerState: PagerState) {
    analytics.logEventWithProperties(
        AnalyticsEvent.ONBOARDING_REMINDER,
        AnalyticsProperty.StringProperty(AnalyticsPropertyType.INTERESTS, "not_allowed"),
    )
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
