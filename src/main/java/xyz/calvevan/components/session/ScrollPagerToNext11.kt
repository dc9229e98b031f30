package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerToNext11(
  pagerState: PagerState
) {
  // The target is currentPage + 1. On the last page this targets a page past the end.
  pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
