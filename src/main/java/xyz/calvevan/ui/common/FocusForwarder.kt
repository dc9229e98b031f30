/*
 * Wraps a focus callback in a class that hands each FocusState straight through unchanged.
 */
package xyz.calvevan.ui.common

import androidx.compose.ui.focus.FocusState

internal class FocusForwarder(private val onFocus: (FocusState) -> Unit) : (FocusState) -> Unit {
  override operator fun invoke(focusState: FocusState) {
    onFocus(focusState)
  }
}
