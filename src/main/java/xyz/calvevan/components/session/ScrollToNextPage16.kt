package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * The target is computed from currentPage at call time, plus one.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
