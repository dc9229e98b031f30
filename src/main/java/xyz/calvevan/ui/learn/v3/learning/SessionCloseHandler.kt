/*
 * Ends a session at the user's request by logging the close through the view model and then
 * navigating to the home screen.
 */
package xyz.calvevan.ui.learn.v3.learning

import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.learn.v3.SessionViewModel

class SessionCloseHandler(
  private val viewModel: SessionViewModel,
  private val navActions: NavActions,
) : () -> Unit {
  override fun invoke() {
    viewModel.logSessionUserClose()
    navActions.navigateToHome()
  }
}
