/*
 * Animates the pager one page forward from its current page.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.pager.PagerState

suspend fun advancePage(pagerState: PagerState) {
  pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
