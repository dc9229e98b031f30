/*
 * Draws a small colored star followed by a text label in one row. HowWhyStarAndLabel turns a medal
 * number into a theme color and a localized string (gold, silver or bronze) and hands them to
 * StarWithLabel. StarWithLabel paints the star on a square canvas and tints the label with the
 * same color.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import xyz.calvevan.drawing.StarCanvas
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.R

@Composable
fun HowWhyStarAndLabel(
  modifier: Modifier = Modifier,
  medal: Int,
  iconSize: Dp = dimensionResource(R.dimen.icon_14),
  style: TextStyle = MaterialTheme.calvevanTypography.p2,
) {
  // Only 2 and 1 have their own cases, so every other value, including 0, negatives and anything
  // above 2, shows bronze.
  when (medal) {
    2 ->
      StarWithLabel(
        modifier,
        MaterialTheme.calvevanColorScheme.goldColor,
        stringResource(xyz.calvevan.compose_components.R.string.how_why_gold),
        iconSize,
        style,
      )

    1 ->
      StarWithLabel(
        modifier,
        MaterialTheme.calvevanColorScheme.silverColor,
        stringResource(xyz.calvevan.compose_components.R.string.how_why_silver),
        iconSize,
        style,
      )

    else ->
      StarWithLabel(
        modifier,
        MaterialTheme.calvevanColorScheme.bronzeColor,
        stringResource(xyz.calvevan.compose_components.R.string.how_why_bronze),
        iconSize,
        style,
      )
  }
}

@Composable
fun StarWithLabel(
  modifier: Modifier = Modifier,
  color: Color,
  label: String,
  iconSize: Dp = dimensionResource(R.dimen.icon_14),
  style: TextStyle = MaterialTheme.calvevanTypography.p2,
) {
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    Canvas(Modifier.size(iconSize)) {
      // Shifts the origin by half the canvas width and height before drawing; for a 14dp icon that
      // offset is 7dp on each axis.
      translate(center.x, center.y) {
        with(StarCanvas) {
          // The size passed in is the canvas width, which matches iconSize because Modifier.size
          // makes the canvas square.
          solidStar(this@Canvas, SolidColor(color), size.width)
        }
      }
    }
    // The label shares the star's color and is spaced from it by the start padding.
    Text(
      label,
      modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_4)),
      color = color,
      style = style,
    )
  }
}
