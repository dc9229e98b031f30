/*
 * Holds sixteen screen arguments and replays them into staticScreenContent10 whenever it is
 * invoked with a Composer and an Int.
 */
package xyz.calvevan.components.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class StaticScreenLambda10(
    val modifier: Modifier,
    val title: String,
    val flag1: Boolean,
    val flag2: Boolean,
    val flag3: Boolean,
    val color1: Long,
    val color2: Long,
    val color3: Long,
    val onSelect: (Boolean) -> Unit,
    val onDismiss: () -> Unit,
    val subtitle: String,
    val hint: String,
    val footer: String,
    val value1: Int,
    val value2: Int,
    val value3: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Arguments go positionally in field order, then the composer and int; swapping same-typed
        // neighbours like flag1 and flag2 would still compile.
        staticScreenContent10(
            modifier, title, flag1, flag2, flag3, color1, color2, color3, onSelect, onDismiss, subtitle, hint, footer, value1, value2, value3, p1, p2
        )
    }
}
