/*
 * Wraps a FocusRequester as a plain callback that requests focus when invoked.
 */
package xyz.calvevan.ui.common

import androidx.compose.ui.focus.FocusRequester

internal class RequestFocusAction(private val focusRequester: FocusRequester) : () -> Unit {
  override operator fun invoke() {
    focusRequester.requestFocus()
  }
}
