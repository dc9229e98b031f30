package xyz.calvevan.ui.home.sheets2

import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.NavActions

/**
 * Opens the review screen for this pathway, keyed only by its id.
 */
private class ExpertHeaderReviewCourse(
  private val navActions: NavActions,
  private val path: Pathway2,
) : () -> Unit {
  override fun invoke() {
    navActions.navigateToReviewCourse.invoke(path.id)
  }
}
