/*
 * Animates the pager one page back from the current page.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.pager.PagerState

internal suspend fun advanceBackFromTaskHeader(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
