/*
 * Maps a pager index to its onboarding screen. Indices 0 to 4 each render one page, and any other
 * index renders nothing because the when has no else branch.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import xyz.calvevan.ui.NavActions

@Composable
internal fun PagerScope.OnboardingPagerPage(page: Int, navActions: NavActions, pagerState: PagerState) {
    when (page) {
        0 -> LandingPage(navActions, pagerState)
        1 -> InterestPage(pagerState)
        2 -> LearningDaysPage(pagerState)
        3 -> NotificationPage(pagerState)
        4 -> LoginPage(navActions)
    }
}
