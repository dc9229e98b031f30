/*
 * Suspends the review with the given id through the view model, then closes the bottom sheet and
 * advances the pager.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.pager.PagerState

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.learn.v3.SessionViewModel

class SuspendReviewHandler(
  private val viewModel: SessionViewModel,
  private val scope: CoroutineScope,
  private val sheetState: BottomSheet2State,
  private val pagerState: PagerState,
) : (UUID) -> Unit {
  override fun invoke(id: UUID) {
    viewModel.suspendReview(id)
    // The view model call runs at once, while the sheet and page animations run later in the scope
    // because invoke cannot suspend.
    scope.launch {
      closeSheetAndAdvance(sheetState, pagerState)
    }
  }
}
