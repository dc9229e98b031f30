package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Steps one page back from currentPage, so page 3 scrolls to 2.
 */
private suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
