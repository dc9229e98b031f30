package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Steps one page forward from currentPage, so page 2 scrolls to 3.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
