/*
 * Updates the shared placeholder visibility on each focus change, using the text captured when
 * this listener was built.
 */
package xyz.calvevan.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class PlaceholderFocusListener(
  private val showPlaceholder: MutableState<Boolean>,
  private val value: String
) : (FocusState) -> Unit {
  override operator fun invoke(focusState: FocusState) {
    showPlaceholder.value = focusState.hasFocus.not() && value.isBlank()
  }
}
