/*
 * Keeps one shared lambda that draws the filled Close icon with the description "close", built
 * once with composableLambdaInstance and cast to a (Composer, Int) function so callers reuse that
 * same instance.
 */
package xyz.calvevan.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$FeedbackQuestionKt` {
  internal var closeIcon: (Composer, Int) -> Unit =
    composableLambdaInstance(375797290, false, @Composable fun() {
      Icon(Icons.Default.Close, "close")
    }) as (Composer, Int) -> Unit
}
