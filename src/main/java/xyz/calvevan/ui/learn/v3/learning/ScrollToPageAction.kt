/*
 * Turns a page-index callback into an animated pager scroll, launched in the scope so invoke
 * returns at once.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToPageAction(private val scope: CoroutineScope, private val pagerState: PagerState) : (Int) -> Unit {
  override fun invoke(page: Int) {
    scope.launch {
      pagerState.animateScrollToPage(page)
    }
  }
}
