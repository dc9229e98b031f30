/*
 * Wraps the view model's audio toggle as a no-argument callback for UI events.
 */
package xyz.calvevan.ui.learn.v3.learning

import xyz.calvevan.ui.learn.v3.SessionViewModel

private class ToggleAudioAction(private val viewModel: SessionViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.toggleAudio()
  }
}
