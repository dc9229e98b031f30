/*
 * Keeps the close icon lambda in one static field, so every use shares a single composable
 * instance rather than making a new one.
 */
package xyz.calvevan.compose.ui.image

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

internal class ComposableSingletonsExpandableImageKt1 {
  companion object {
    @JvmField
    val closeIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Close, "Close")
    }
  }
}
