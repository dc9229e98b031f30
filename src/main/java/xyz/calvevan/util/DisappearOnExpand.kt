/*
 * Collapses and fades a composable as an expand fraction falls toward zero. The element's natural
 * height is measured once, on the first global positioning, and kept in remembered state. A
 * derived state then scales that height by expandState relative to atPosition, and alpha is
 * computed from the same fraction on each recomposition.
 */
package xyz.calvevan.util

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.max
import kotlin.math.min

fun Modifier.disappear(expandState: State<Float>, atPosition: Float = 0.25f): Modifier = composed {
    val density = LocalDensity.current
    // Height measured on the first layout pass
    val height = remember {
        mutableStateOf<Dp?>(null)
    }

    // Scales the measured height down as expandState goes below atPosition
    val currentHeight = remember {
        derivedStateOf {
            // Stays null until the first positioning, so no height constraint is applied before
            // the natural height is known.
            height.value?.let {
                // With atPosition 0.25 and expandState 0.1, the factor is min(0.4, 1) = 0.4; at
                // 0.25 or above it stays 1.
                Dp(it.value * min(expandState.value * (1 / atPosition), 1f))
            }
        }
    }

    // Keyed on height and density so the same lambda is reused across recompositions.
    val onPositioned = remember(height, density) {
        { coordinates: LayoutCoordinates ->
            if (height.value == null) {
                height.value = with(density) { coordinates.size.height.toDp() }
            }
        }
    }

    this
        .onGloballyPositioned(onPositioned)
        .alpha(max((expandState.value - atPosition) * (1 / atPosition) / 2, 0f))
        .then(currentHeight.value?.let { Modifier.height(it) } ?: Modifier)
}
