package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Suspends until the scroll animation ends, so await it before acting.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
