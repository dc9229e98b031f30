package xyz.calvevan.ui.common

import androidx.compose.ui.focus.FocusState

/** No-op callback we can pass as a lambda to onFocusChanged without allocating. */
object NoOpFocusChanged : (FocusState) -> Unit {
  /**
   * Ignores every focus change; the object is shared, so nothing is allocated per use.
   */
  override fun invoke(focusState: FocusState) {}
}
