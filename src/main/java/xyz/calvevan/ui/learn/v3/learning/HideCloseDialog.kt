/*
 * A function object that hides the close dialog by setting its shared visibility state to false.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.runtime.MutableState

class HideCloseDialog(
  private val showCloseDialog: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    showCloseDialog.value = false
  }
}
