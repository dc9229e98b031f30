/*
 * Draws circular progress rings on a Canvas, each a full track with an arc painted over it by
 * drawRing. drawRing shrinks the arc's box by half the stroke so the whole stroke fits inside the
 * canvas, and turns it so it starts at the top. The value-based ring can animate toward each new
 * progress with an Animatable it keeps across recompositions. It can also centre text padded by a
 * share of the width it measures after layout. The State overload only forwards the current value,
 * and the timeout ring prints the whole seconds left under its arc.
 */
package xyz.calvevan.components.basic

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import xyz.calvevan.theme.calvevanTypography

/**
 * A progress ring: a track in backgroundColor (at emptyAlpha) and, from the top clockwise, an arc
 * over progress (0 to 1) of the circle shaded from startColor to endColor (at strokeAlpha). With
 * animated set, the arc grows from where it stands (nothing, at first) to progress. A text, when
 * given, sits in the middle, sized to fit inside a padding of paddingScore of the ring's width.
 */
@Composable
fun CalvevanCircularProgressIndicator(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    progress: Float,
    startColor: Color = MaterialTheme.colorScheme.primary,
    endColor: Color = startColor,
    strokeWidth: Dp = 4.dp,
    animated: Boolean = false,
    strokeAlpha: Float = 1f,
    strokeCap: StrokeCap = StrokeCap.Round,
    emptyAlpha: Float = 1f,
    text: String? = null,
    textColor: Color = LocalContentColor.current,
    paddingScore: Float = 0.25f,
) {
    // Remembered and starting at 0, so the first animated run grows from nothing and each later
    // run continues from whatever value the last one reached.
    val animatedProgress = remember { Animatable(0f) }
    // A new progress or animated value restarts this effect, which cancels an unfinished animateTo
    // and starts again from the current animated value.
    LaunchedEffect(animated, progress) {
        if (animated) animatedProgress.animateTo(progress)
    }
    val shown = if (animated) animatedProgress.value else progress
    // A Box that learns its width (a BoxWithConstraints can't answer the intrinsic height the shelf's stats row asks)
    var maxWidth by remember { mutableStateOf(0.dp) }
    // Read during composition so that the size callback, which runs outside it, can turn pixels
    // into dp.
    val density = LocalDensity.current
    // maxWidth is 0.dp until the first size report, so the text has no padding on the first frame;
    // a 120dp box with paddingScore 0.25 then pads it by 30dp on every side, leaving 60dp.
    Box(modifier.onSizeChanged { maxWidth = with(density) { it.width.toDp() } }, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val stroke = strokeWidth.toPx()
            // The alphas multiply: a backgroundColor at alpha 0.8 with emptyAlpha 0.5 draws the
            // track at 0.4.
            drawRing(backgroundColor.copy(alpha = backgroundColor.alpha * emptyAlpha), 360f, stroke, strokeCap, null)
            // Progress is clamped before it becomes degrees: 0.3 sweeps 108°, 1.5 draws the full
            // circle, and -0.2 sweeps nothing.
            drawRing(
                startColor.copy(alpha = startColor.alpha * strokeAlpha),
                360f * shown.coerceIn(0f, 1f),
                stroke,
                strokeCap,
                Brush.sweepGradient(listOf(startColor, endColor)),
                strokeAlpha,
            )
        }
        if (text != null) {
            AutoResizeText(
                modifier = Modifier.padding(maxWidth * paddingScore),
                text = AnnotatedString(text),
                style = MaterialTheme.calvevanTypography.h1,
                color = textColor,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The same ring for a progress that changes often (a playing track's position): it is read from
 * the state where the ring draws it.
 */
@Composable
fun CalvevanCircularProgressIndicator(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    progress: State<Float>,
    startColor: Color = MaterialTheme.colorScheme.primary,
    endColor: Color = startColor,
    strokeWidth: Dp = 4.dp,
    animated: Boolean = false,
) {
    // Only these seven settings are passed on; strokeAlpha, emptyAlpha, the cap, the text and its
    // padding take the other overload's defaults.
    CalvevanCircularProgressIndicator(modifier, backgroundColor, progress.value, startColor, endColor, strokeWidth, animated)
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
    // No size of its own: the ring fills whatever the caller's modifier gives the Box.
    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val stroke = strokeWidth.toPx()
            // copy replaces the colour's own alpha with trackAlpha rather than multiplying it,
            // unlike the other ring's track.
            drawRing(color.copy(alpha = trackAlpha), 360f, stroke, StrokeCap.Round, null)
            // 0.25 left draws a quarter circle, 90°, starting at the top.
            drawRing(color, 360f * percentComplete.value.coerceIn(0f, 1f), stroke, StrokeCap.Round, null)
        }
        // Rounding up means the label changes only when a whole second has passed: 10 seconds at
        // 0.42 left gives 4.2, shown as 5.
        Text(
            ceil(timeoutSeconds * percentComplete.value).toInt().toString(),
            color = color,
            style = MaterialTheme.calvevanTypography.caption,
        )
    }
}

/**
 * sweep is in degrees, measured clockwise from the top; useCenter is false, so only the stroked
 * arc is drawn, with no wedge.
 */
private fun DrawScope.drawRing(color: Color, sweep: Float, stroke: Float, cap: StrokeCap, brush: Brush?, alpha: Float = 1f) {
    val inset = stroke / 2
    // On a 48px canvas with an 8px stroke, the arc's box is 40px wide at offset 4, so the outer
    // edge of the stroke just touches the canvas edge.
    val arcSize = Size(size.width - stroke, size.height - stroke)
    // The sweep gradient starts at three o'clock; the arc is turned so both start at the top.
    rotate(-90f) {
        // A solid arc takes its alpha from color; a brushed arc takes it from alpha.
        if (brush == null) {
            drawArc(color, 0f, sweep, false, Offset(inset, inset), arcSize, style = Stroke(stroke, cap = cap))
        } else {
            drawArc(brush, 0f, sweep, false, Offset(inset, inset), arcSize, alpha = alpha, style = Stroke(stroke, cap = cap))
        }
    }
}
