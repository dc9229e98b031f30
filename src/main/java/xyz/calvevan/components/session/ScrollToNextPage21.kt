package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Suspends until the animation finishes, so call it from a coroutine.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
