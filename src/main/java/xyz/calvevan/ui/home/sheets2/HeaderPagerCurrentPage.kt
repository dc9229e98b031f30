package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.pager.PagerState

/**
 * Reads the pager's current page at call time rather than capturing it once, so callers always see
 * the live value.
 */
private class HeaderPagerCurrentPage(private val pagerState: PagerState) : () -> Int {
  override fun invoke(): Int {
    return pagerState.currentPage
  }
}
