/*
 * Holds fourteen screen arguments, including a String state and two text callbacks, and replays
 * them into staticScreenContent9 when invoked with a Composer and an Int.
 */
package xyz.calvevan.components.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class StaticScreenLambda9(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val state: State<String>,
    val color1: Long,
    val color2: Long,
    val color3: Long,
    val color4: Long,
    val label: String,
    val onValueChange: (String) -> Unit,
    val onSubmit: (String) -> Unit,
    val value1: Int,
    val value2: Int,
    val value3: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // onValueChange and onSubmit share one type, so swapping them compiles silently.
        staticScreenContent9(
            modifier, title, subtitle, state, color1, color2, color3, color4, label, onValueChange, onSubmit, value1, value2, value3, p1, p2
        )
    }
}
