/*
 * A function object that passes each selected content depth straight to the session view model.
 */
package xyz.calvevan.ui.learn.v3.learning

import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.ui.learn.v3.SessionViewModel

class ContentDepthUpdater(
  private val viewModel: SessionViewModel,
) : (ContentDepth) -> Unit {
  override fun invoke(depth: ContentDepth) {
    viewModel.updateContentDepth(depth)
  }
}
