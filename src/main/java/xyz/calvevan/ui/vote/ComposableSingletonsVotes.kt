/*
 * Holds three icon lambdas as fixed values, each drawing one Material icon with a fixed content
 * description, so callers can pass the same lambda as slot content each time.
 */
package xyz.calvevan.ui.vote

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$VotesKt` {
  internal val closeIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, contentDescription = "close")
  }

  /**
   * Unlike the other two, this one runs in a RowScope and applies the caller's Modifier.
   * Icons.Default is the same icon set as Icons.Filled.
   */
  internal val lockIcon: @Composable RowScope.(Modifier) -> Unit = { modifier: Modifier ->
    Icon(imageVector = Icons.Default.Lock, contentDescription = "Lock", modifier = modifier)
  }

  internal val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "back")
  }
}
