/*
 * Holds fourteen screen arguments, including a content slot and a Float state, and replays them
 * into staticScreenContent3 when invoked with a Composer and an Int.
 */
package xyz.calvevan.components.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class StaticScreenLambda3(
    val modifier: Modifier,
    val title: String,
    val value1: Int,
    val value2: Int,
    val subtitle: String,
    val state: State<Float>,
    val content: @Composable () -> Unit,
    val label: String,
    val color1: Long,
    val color2: Long,
    val color3: Long,
    val value3: Int,
    val value4: Int,
    val value5: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The State object itself is passed, not its current value, and value1 and value2 precede
        // subtitle while value3 to value5 trail, matching field order.
        staticScreenContent3(
            modifier, title, value1, value2, subtitle, state, content, label, color1, color2, color3, value3, value4, value5, p1, p2
        )
    }
}
