/*
 * Suspends on the view model's tryClose and shows the close dialog only when it returns true;
 * false leaves the dialog unchanged.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.runtime.MutableState
import xyz.calvevan.ui.learn.v3.SessionViewModel

private suspend fun tryCloseSession(viewModel: SessionViewModel, showCloseDialog: MutableState<Boolean>) {
    val usableSkips = viewModel.tryClose()

    if (usableSkips) {
      showCloseDialog.value = true
    }
}
