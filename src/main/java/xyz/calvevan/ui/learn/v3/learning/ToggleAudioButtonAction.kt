/*
 * Each invoke forwards once to the view model's toggleAudio, as a plain callback.
 */
package xyz.calvevan.ui.learn.v3.learning

import xyz.calvevan.ui.learn.v3.SessionViewModel

private class ToggleAudioButtonAction(private val viewModel: SessionViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.toggleAudio()
  }
}
