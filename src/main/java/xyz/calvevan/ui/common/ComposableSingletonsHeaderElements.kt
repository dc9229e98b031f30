/*
 * Keeps two shared lambdas that each draw the filled Close icon described as "close". Both are
 * created once with composableLambdaInstance when the object is first used and are exposed as
 * (Composer, Int) functions.
 */
package xyz.calvevan.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$HeaderElementsKt` {
  internal var closeIcon: (Composer, Int) -> Unit =
    composableLambdaInstance(-1701152256, false, @Composable fun() {
      Icon(Icons.Default.Close, "close")
    }) as (Composer, Int) -> Unit

  /**
   * Draws the same icon as closeIcon but is a separate instance.
   */
  internal var secondCloseIcon: (Composer, Int) -> Unit =
    composableLambdaInstance(52220078, false, @Composable fun() {
      Icon(Icons.Default.Close, "close")
    }) as (Composer, Int) -> Unit
}
