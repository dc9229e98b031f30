package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

/**
 * Animates rather than jumps, so the move takes time to finish.
 */
private suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
