/*
 * Closes a session without a dialog: a launched coroutine asks the view model's tryClose, and only
 * a true result leads on to logging and navigation.
 */
package xyz.calvevan.ui.learn.v3.learning

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.learn.v3.SessionViewModel

private class TryCloseSessionAction(private val scope: CoroutineScope, private val viewModel: SessionViewModel, private val navActions: NavActions) : () -> Unit {
  override fun invoke() {
    scope.launch {
      val usableSkips = viewModel.tryClose()

      // On false the coroutine ends with no logging and no navigation home.
      if (usableSkips) {
        viewModel.logSessionUserClose()
        navActions.navigateToHome()
      }
    }
  }
}
