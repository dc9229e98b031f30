/*
 * Provides three separator lines for Compose layouts. The first is a dashed line drawn on a
 * Canvas, and it follows whichever axis of its box is longer. The second is a row with a text
 * label between two flexible bars. The third is a solid Material divider. Each one uses the
 * current content colour unless a colour is passed in.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanShapes

/**
 * The Canvas gets its size only from the modifier, so the caller must size it. The dash and the
 * gap both equal dashSize, so 5.dp gives 5 dp on and 5 dp off.
 */
@Composable
fun DottedDivider(modifier: Modifier = Modifier, color: Color = LocalContentColor.current, dashSize: Dp = 5.dp) {
    Canvas(modifier) {
        // Horizontal when wider than tall, otherwise vertical; the line fills the thin side
        if (size.width > size.height) {
            // The stroke is centred on the midline and is as thick as the box is tall, so it fills
            // the box. For a 100×2 box it runs along y=1 from x=0 to x=100.
            drawLine(
                color = color,
                start = Offset(0f, size.height / 2f),
                end = Offset(size.width, size.height / 2f),
                strokeWidth = size.height,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize.toPx(), dashSize.toPx()))
            )
        } else {
            // This mirrors the horizontal case on the other axis, and a square box also lands
            // here.
            drawLine(
                color = color,
                start = Offset(size.width / 2f, 0f),
                end = Offset(size.width / 2f, size.height),
                strokeWidth = size.width,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize.toPx(), dashSize.toPx()))
            )
        }
    }
}

/**
 * Both bars have weight 1f, so they split the row's leftover width evenly. The width parameter
 * sets how thick the bars are, not how long.
 */
@Composable
fun LabelledDivider(modifier: Modifier = Modifier, label: String, color: Color = LocalContentColor.current, width: Dp = 1.dp) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier
            .height(width)
            .weight(1f)
            .background(color = color, shape = MaterialTheme.calvevanShapes.chipShape))
        // The padding keeps the label clear of the bars on both sides.
        Text(text = label, modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)))
        Spacer(Modifier
            .height(width)
            .weight(1f)
            .background(color = color, shape = MaterialTheme.calvevanShapes.chipShape))
    }
}

/**
 * A full-width rule of the given colour, one dp thick.
 */
@Composable
fun DividerWithColor(modifier: Modifier = Modifier, color: Color = LocalContentColor.current) {
    Divider(modifier = modifier, color = color, thickness = 1.dp)
}
