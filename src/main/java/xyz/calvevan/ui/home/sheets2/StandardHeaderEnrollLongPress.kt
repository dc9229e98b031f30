package xyz.calvevan.ui.home.sheets2

import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.home.HomeViewModel
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

private class StandardHeaderEnrollLongPress(
  private val haptics: CalvevanHaptics,
  private val viewModel: HomeViewModel,
  private val path: Pathway2,
) : () -> Unit {
  /**
   * Haptic feedback fires before the toggle, so the user feels the press even if the toggle does
   * nothing visible.
   */
  override fun invoke() {
    haptics.performHapticFeedback(CalvevanHapticFeedbackType.LongPress)
    viewModel.toggleEnrolled(path.id)
  }
}
