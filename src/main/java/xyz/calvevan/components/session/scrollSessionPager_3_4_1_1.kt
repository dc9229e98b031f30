package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Suspends until the animation ends; on the last page the target is clamped, so nothing moves.
 */
suspend fun scrollSessionPager_3_4_1_1(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
