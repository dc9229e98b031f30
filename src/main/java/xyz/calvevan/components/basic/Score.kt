/*
 * Draws a horizontal score bar on a Canvas: a rounded gradient track filling the middle three
 * fifths of the height, plus an optional full-height rounded marker whose centre sits at progress
 * times the width.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun LinearScore(
    modifier: Modifier,
    startColor: Color = Color.Red,
    endColor: Color = Color.Green,
    highlightColor: Color = Color.White,
    showHighlight: Boolean = true,
    progress: Float
) {
    Canvas(modifier) {

        // The track starts at height/5 and is 3/5 of the height tall, with a radius of half that.
        // For height 50, it spans y 10 to 40 with radius 15.
        drawRoundRect(Brush.horizontalGradient(0f to startColor, 1f to endColor), Offset(0f, size.height / 5), Size(size.width,
            size.height - 2 * size.height / 5), cornerRadius = CornerRadius((size.height - 2 * size.height / 5)/2))

        if (showHighlight)
            // The marker is height/2 wide, shifted left by height/4 so it is centred on the
            // progress point; at progress 0, half of it lies left of the canvas.
            drawRoundRect(highlightColor, Offset(size.width * progress - size.height / 4, 0f), Size(size.height / 2, size.height), cornerRadius = CornerRadius(size.height / 2))

    }
}
