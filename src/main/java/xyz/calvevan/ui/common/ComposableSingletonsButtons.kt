/*
 * Holds four shared button-content lambdas, each taking a RowScope, a Modifier, a Composer and an
 * Int, whose bodies ignore every argument and draw nothing. Each is built once with
 * composableLambdaInstance when the object is first used, then cast to a plain function type so
 * callers can pass it wherever that shape is expected.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$ButtonsKt` {
  /**
   * Because these are vars, an assignment replaces the shared instance for every later reader.
   */
  internal var emptyIcon: (RowScope, Modifier, Composer, Int) -> Unit =
    composableLambdaInstance(1723159530, false, { _: RowScope, _: Modifier,
      _: Composer?, _: Int ->
      // Empty button content.
    }) as (RowScope, Modifier, Composer, Int) -> Unit

  internal var secondEmptyIcon: (RowScope, Modifier, Composer, Int) -> Unit =
    composableLambdaInstance(613731107, false, { _: RowScope, _: Modifier,
      _: Composer?, _: Int ->
      // Empty button content.
    }) as (RowScope, Modifier, Composer, Int) -> Unit

  internal var thirdEmptyIcon: (RowScope, Modifier, Composer, Int) -> Unit =
    composableLambdaInstance(-558438328, false, { _: RowScope, _: Modifier,
      _: Composer?, _: Int ->
      // Empty button content.
    }) as (RowScope, Modifier, Composer, Int) -> Unit

  internal var fourthEmptyIcon: (RowScope, Modifier, Composer, Int) -> Unit =
    composableLambdaInstance(-1767245201, false, { _: RowScope, _: Modifier,
      _: Composer?, _: Int ->
      // Empty button content.
    }) as (RowScope, Modifier, Composer, Int) -> Unit
}
