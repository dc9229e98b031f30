package xyz.calvevan.ui.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

/**
 * A ring on a full track: the arc starts at the top and runs clockwise over progress (0 to 1) of
 * the circle, shaded from startColor at its start to endColor at its end. With animated set, a
 * new progress is eased to rather than jumped to.
 */
@Composable
fun CalvevanCircularProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
    backgroundColor: Color,
    startColor: Color = MaterialTheme.colors.primary,
    endColor: Color = startColor,
    strokeWidth: Dp = 4.dp,
    animated: Boolean = false,
) {
    val shown = if (animated) animateFloatAsState(progress, label = "progress").value else progress
    Canvas(modifier) {
        val stroke = strokeWidth.toPx()
        drawRing(backgroundColor, 360f, stroke, null)
        drawRing(startColor, 360f * shown.coerceIn(0f, 1f), stroke, Brush.sweepGradient(listOf(startColor, endColor)))
    }
}

/**
 * A countdown ring: percentComplete is the part of the time still left (1 at the start, 0 at the
 * end), drawn as an arc over a faint track, with the whole seconds left, rounded up, in the middle.
 */
@Composable
fun CalvevanCircularTimeoutIndicator(
    modifier: Modifier = Modifier,
    color: Color,
    trackAlpha: Float,
    strokeWidth: Dp,
    timeoutSeconds: Int,
    percentComplete: State<Float>,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val stroke = strokeWidth.toPx()
            drawRing(color.copy(alpha = trackAlpha), 360f, stroke, null)
            drawRing(color, 360f * percentComplete.value.coerceIn(0f, 1f), stroke, null)
        }
        Text(
            ceil(timeoutSeconds * percentComplete.value).toInt().toString(),
            color = color,
            style = MaterialTheme.typography.caption
        )
    }
}

private fun DrawScope.drawRing(color: Color, sweep: Float, stroke: Float, brush: Brush?) {
    val inset = stroke / 2
    val arcSize = Size(size.width - stroke, size.height - stroke)
    // The sweep gradient starts at three o'clock; the arc is turned so both start at the top.
    rotate(-90f) {
        if (brush == null) {
            drawArc(color, 0f, sweep, false, Offset(inset, inset), arcSize, style = Stroke(stroke, cap = StrokeCap.Round))
        } else {
            drawArc(brush, 0f, sweep, false, Offset(inset, inset), arcSize, style = Stroke(stroke, cap = StrokeCap.Round))
        }
    }
}
