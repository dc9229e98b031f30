/*
 * Places weekday labels across the available width so each is centred over one of seven evenly
 * spaced circles of row height. WidthCapture stores each label's measured width after layout, and
 * BarOffset reads that state in the graphics layer to shift the label.
 */
package xyz.calvevan.ui.streak

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** The row of weekday labels. */
class DayLabelRow(private val dayLabels: Array<String>, private val streakRowHeight: Dp) {
  @Composable
  fun BoxWithConstraintsScope.DayLabels() {
    val density = LocalDensity.current
    with(density) {
      val circleSize = streakRowHeight.toPx()
      // Seven circles of width circleSize leave the rest of the width for six equal gaps; for
      // example, maxWidth 760 and circleSize 40 give (760 - 40 - 240) / 6 = 80 pixels.
      val spacing = (constraints.maxWidth - circleSize - circleSize * 6) / 6
      for ((idx, s) in dayLabels.withIndex()) {
        // Track each label's measured width, then offset it to the center of its calendar column.
        val labelWidth = remember { mutableStateOf(0) }
        // Keyed on the label's state so the same callback survives recomposition.
        val widthCapture = remember(labelWidth) { WidthCapture(labelWidth) }
        val barOffset =
          remember(circleSize, idx, spacing, labelWidth) {
            BarOffset(
              circleSize = circleSize,
              idx = idx,
              spacing = spacing,
              width = labelWidth,
            )
          }
        Text(
          text = s,
          modifier =
            Modifier.onGloballyPositioned(widthCapture)
              .graphicsLayer(barOffset),
          style = MaterialTheme.typography.body2,
        )
      }
    }
  }
}
