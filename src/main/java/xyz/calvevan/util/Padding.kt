/*
 * Scales a PaddingValues by a ratio and appends the result to a modifier chain, resolving start
 * and end against the given layout direction.
 */
package xyz.calvevan.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

fun Modifier.ratioPadding(ratio: Float, paddingValues: PaddingValues, layoutDirection: LayoutDirection): Modifier {
    // Ratios at or below 0 add no padding and ratios at or above 1 apply the values unscaled; for
    // example, ratio 0.5 on a 16.dp start gives 8.dp, while ratio 2 still gives 16.dp.
    return this then when {
        (ratio <= 0F) -> Modifier
        (ratio >= 1F) -> Modifier.padding(paddingValues)
        else ->
            Modifier.padding(
                PaddingValues(
                    start = paddingValues.calculateStartPadding(layoutDirection) * ratio,
                    top = paddingValues.calculateTopPadding() * ratio,
                    end = paddingValues.calculateEndPadding(layoutDirection) * ratio,
                    bottom = paddingValues.calculateBottomPadding() * ratio
                )
            )
    }
}
