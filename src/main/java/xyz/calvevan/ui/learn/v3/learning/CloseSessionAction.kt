/*
 * Closes a session as a no-argument callback: it logs the user close on the view model, hides the
 * close dialog, then navigates home.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.runtime.MutableState
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.learn.v3.SessionViewModel

private class CloseSessionAction(private val viewModel: SessionViewModel, private val showCloseDialog: MutableState<Boolean>, private val navActions: NavActions) : () -> Unit {
  override fun invoke() {
    viewModel.logSessionUserClose()
    showCloseDialog.value = false
    navActions.navigateToHome()
  }
}
