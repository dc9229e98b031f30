/*
 * Holds fifteen screen arguments and replays them into staticScreenContent5 whenever it is invoked
 * with a Composer and an Int.
 */
package xyz.calvevan.components.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class StaticScreenLambda5(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val state: State<Float>,
    val color1: Long,
    val color2: Long,
    val color3: Long,
    val color4: Long,
    val color5: Long,
    val label: String,
    val hint: String,
    val onClick: () -> Unit,
    val value1: Int,
    val value2: Int,
    val value3: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Five Long colors travel positionally, so reordering color1 to color5 here or in the
        // callee compiles but shifts which color lands where.
        staticScreenContent5(
            modifier, title, subtitle, state, color1, color2, color3, color4, color5, label, hint, onClick, value1, value2, value3, p1, p2
        )
    }
}
