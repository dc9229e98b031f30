package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Suspends the caller until the pager has animated one page forward.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
