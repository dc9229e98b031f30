/*
 * Logs the chosen interests, has the view model record them, and then animates the pager one page
 * forward.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType

internal suspend fun advanceAfterInterests(
    analytics: Analytics,
    interests: State<Set<String>>,
    viewModel: OnboardingMainFlowViewModel,
    pagerState: PagerState,
) {
    // The interests are sorted before joining so the logged string does not depend on set order:
    // {"b", "a"} logs "a,b".
    analytics.logEventWithProperties(
        AnalyticsEvent.ONBOARDING_INTERESTS,
        AnalyticsProperty.StringProperty(
            AnalyticsPropertyType.INTERESTS,
            interests.value.sorted().joinToString(","),
        ),
    )
    viewModel.recordInterests()
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
