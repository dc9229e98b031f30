/*
 * Marks onboarding as not synced, logs the new-onboarding event, and then animates to the next
 * page, in that order.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.pager.PagerState
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

internal suspend fun advanceAfterLanding(viewModel: OnboardingMainFlowViewModel, analytics: Analytics, pagerState: PagerState) {
    viewModel.setOnboardingSynced(false)
    analytics.logEvent(AnalyticsEvent.ONBOARDING_NEW)
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
