/*
 * Turns the selected learning-day count into a user type label. It logs that label, hands the same
 * label to the view model, and then pages forward.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType

internal suspend fun advanceAfterLearningDays(
    learningDays: State<Int?>,
    analytics: Analytics,
    viewModel: OnboardingMainFlowViewModel,
    pagerState: PagerState,
) {
    // Only 3, 5 and 7 have labels; null or any other count, such as 4, becomes "unknown".
    val userTypeStr = when (learningDays.value) {
        3 -> "eggtopus"
        5 -> "octonaut"
        7 -> "octogenius"
        else -> "unknown"
    }
    analytics.logEventWithProperties(
        AnalyticsEvent.ONBOARDING_TYPE,
        AnalyticsProperty.StringProperty(AnalyticsPropertyType.INTERESTS, userTypeStr),
    )
    viewModel.recordUserType(userTypeStr)
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
