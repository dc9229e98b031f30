package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Must run in a coroutine because animateScrollToPage is a suspend call.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
