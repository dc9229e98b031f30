package xyz.calvevan.ui.home.sheets2

import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.NavActions

/**
 * Opens the pre/post test for this pathway, always passing false as the second argument.
 */
private class BitmapHeaderPrePostTest(
  private val navActions: NavActions,
  private val path: Pathway2,
) : () -> Unit {
  override fun invoke() {
    navActions.navigateToPrePostTest.invoke(path.id, false)
  }
}
