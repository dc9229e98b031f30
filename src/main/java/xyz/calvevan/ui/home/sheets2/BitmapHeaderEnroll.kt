package xyz.calvevan.ui.home.sheets2

import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.home.HomeViewModel

/**
 * Passes true explicitly, unlike the long-press handler, which leaves the second argument to the
 * default.
 */
private class BitmapHeaderEnroll(
  private val viewModel: HomeViewModel,
  private val path: Pathway2,
) : () -> Unit {
  override fun invoke() {
    viewModel.toggleEnrolled(path.id, true)
  }
}
