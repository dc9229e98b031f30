package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Reads currentPage once, so the target is that page plus one.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
