/*
 * Provides the decrease and increase icons for the font size controls. Each is a lambda held once
 * on an object and passed unchanged into icon slots.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextDecrease
import androidx.compose.material.icons.filled.TextIncrease
import androidx.compose.runtime.Composable

/** Shared composable lambdas for the font size controls. */
object `ComposableSingletons$FontSizeKt` {
    internal val decreaseIcon: @Composable () -> Unit =
        {
            Icon(Icons.Default.TextDecrease, contentDescription = "decrease")
        }

    internal val increaseIcon: @Composable () -> Unit =
        {
            Icon(Icons.Default.TextIncrease, contentDescription = "increase")
        }
}
