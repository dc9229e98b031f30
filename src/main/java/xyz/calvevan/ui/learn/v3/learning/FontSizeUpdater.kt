/*
 * A function object that forwards each chosen font size value to the session view model's
 * font-size modifier update.
 */
package xyz.calvevan.ui.learn.v3.learning

import xyz.calvevan.ui.learn.v3.SessionViewModel

class FontSizeUpdater(
  private val viewModel: SessionViewModel,
) : (Int) -> Unit {
  override fun invoke(fontSize: Int) {
    viewModel.updateContentFontSizeModifier(fontSize)
  }
}
