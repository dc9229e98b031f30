/*
 * Returned from a DisposableEffect so that the given consumer is removed from the activity's
 * new-intent listeners when the effect leaves composition or restarts.
 */
package xyz.calvevan.app.navigation

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer

class RemoveOnNewIntentListenerEffect(
  private val activity: ComponentActivity,
  private val consumer: Consumer<Intent>,
) : DisposableEffectResult {
  override fun dispose() {
    activity.removeOnNewIntentListener(consumer)
  }
}
