package xyz.calvevan.ui.common

import androidx.compose.ui.focus.FocusState

/** No-op callback we can pass as a lambda to onFocusChanged without allocating. */
object NoOpFocusListener : (FocusState) -> Unit {
  /**
   * Same behavior as NoOpFocusChanged: every focus state is ignored.
   */
  override fun invoke(focusState: FocusState) {}
}
