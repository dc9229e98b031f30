/*
 * Adapts a no-argument callback into a keyboard action that ignores its KeyboardActionScope
 * argument.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.text.KeyboardActionScope

internal class KeyboardGoAction(private val onGo: () -> Unit) : (KeyboardActionScope) -> Unit {
  override operator fun invoke(keyboardActionScope: KeyboardActionScope) {
    onGo()
  }
}
