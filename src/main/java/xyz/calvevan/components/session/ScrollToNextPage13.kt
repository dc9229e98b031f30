package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Suspends until the animation ends, so call it from a coroutine scope.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
