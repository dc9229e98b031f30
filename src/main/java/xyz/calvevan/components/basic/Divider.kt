/*
 * Draws a dashed vertical line spanning the full available height as one centred stroke on a
 * Canvas.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VerticalDashedDivider(
    modifier: Modifier = Modifier,
    width: Dp,
    color: Color,
    dashOn: Dp = 5.dp,
    dashOff: Dp = 5.dp,
) {
    // The stroke sits at x = width/2 and is as thick as the Canvas, so it fills the width exactly;
    // e.g. width 2.dp gives a 2.dp line centred at 1.dp, with dashOn drawn and dashOff gap
    // repeating from the top.
    Canvas(
        modifier = modifier
            .fillMaxHeight()
            .width(width),
        onDraw = {
            drawLine(
                color = color,
                start = Offset(width.toPx() / 2f, 0f),
                end = Offset(width.toPx() / 2f, size.height),
                strokeWidth = width.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(dashOn.toPx(), dashOff.toPx()),
                ),
            )
        },
    )
}
