/*
 * Draws a row of five stars for picking a rating; a star fills in with an animated circle once the
 * rating reaches it. RateWidget holds the selected rating and passes each Star a filled flag. Star
 * remembers the previous flag to decide whether to animate or snap, and clips its fill to an
 * outline built by rememberStarPath. All drawing uses a 0..1 coordinate space scaled to the
 * canvas, so the outline and fill fit any square size.
 */
package xyz.calvevan.components.basic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun RateWidget(
	modifier: Modifier = Modifier,
	onRated: (Int) -> Unit,
	color: Color = MaterialTheme.colorScheme.primary,
	starSize: Dp = 1.dp,
	initial: Int = 0,
	filled: Boolean = true,
) {
	// Keyed on initial, so a new initial value from the caller resets the selection.
	val rating = remember(initial) { mutableStateOf(initial) }

	// The effect restarts on every rating change, which cancels any pending delay, so taps less
	// than 500 ms apart report only the last rating; a rating of zero or equal to initial is never
	// reported.
	LaunchedEffect(rating.value) {
		if (rating.value > 0 && rating.value != initial) {
			delay(500)
			onRated(rating.value)
		}
	}

	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.Top
	) {
		// Each star has weight 2 and each of the four spacers weight 1, so a star gets 2/14 of the
		// row width.
		for (star in 1..5) {
			val interactionSource = remember { MutableInteractionSource() }
			Star(
				modifier = Modifier
					.weight(2f)
					.aspectRatio(1f)
					.clickable(
						interactionSource = interactionSource,
						indication = null,
						onClick = {
							if (filled) {
								// When filled is false, taps are ignored and the rating stays at
								// initial.
								rating.value = star
							}
						}
					),
				points = 5,
				starSize = starSize,
				inset = 0f,
				strokeBrush = SolidColor(color),
				fillBrush = SolidColor(color),
				filled = rating.value >= star
			)
			if (star < 5) {
				Spacer(modifier = Modifier.weight(1f))
			}
		}
	}
}

@Composable
fun Star(
	modifier: Modifier,
	points: Int,
	starSize: Dp = 1.dp,
	inset: Float = 0f,
	strokeBrush: Brush = SolidColor(MaterialTheme.colorScheme.primary),
	fillBrush: Brush = SolidColor(MaterialTheme.colorScheme.primary),
	filled: Boolean = false,
) {
	val path = rememberStarPath(points, inset)
	val px = with(LocalDensity.current) { starSize.toPx() }

	// Holds filled as it was at the previous effect run; on first composition it already equals
	// filled, so the star snaps instead of animating.
	val state = remember { mutableStateOf(filled) }
	val progress = remember { Animatable(0f, Float.VectorConverter) }

	LaunchedEffect(state.value, filled) {
		if (!state.value && filled) {
			progress.animateTo(1f)
		} else if (state.value && !filled) {
			progress.animateTo(0f)
		} else if (!filled) {
			progress.snapTo(0f)
		} else {
			progress.snapTo(1f)
		}
		state.value = filled
	}

	Canvas(modifier = modifier) {
		scale(scaleX = size.width, scaleY = size.height, pivot = Offset.Zero) {
			clipPath(path) {
				// The fill is a circle that grows from the centre and fades in with progress,
				// clipped to the star outline.
				drawCircle(
					brush = fillBrush,
					radius = 0.5f * progress.value,
					center = Offset(0.5f, 0.5f),
					alpha = progress.value
				)
			}
			drawPath(
				path = path,
				brush = strokeBrush,
				style = Stroke(
					width = (px / size.width)
				)
			)
		}
	}
}

// Star outline in unit coordinates, scaled to the canvas size when drawn.
@Composable
private fun rememberStarPath(points: Int, inset: Float = 0f): Path {
	return remember {
		// Outer points are 2*angle apart; for points = 5 that is 72°, with inner points halfway
		// between them at radius 0.25.
		val angle: Double = Math.PI / points
		val path = Path()
		path.moveTo(0.5f, 0f)
		// 3π/2 puts the first point at the top, (0.5, 0), because y grows downward.
		var theta = 3 * Math.PI / 2
		// The extra pass comes back to the starting point, which closes the outline.
		repeat(points + 1) {
			val r = .5
			val x = 0.5 + (r + inset) * cos(theta)
			val y = 0.5 + (r + inset) * sin(theta)
			if (it == 0) {
				path.moveTo(x.toFloat(), y.toFloat())
			} else {
				path.lineTo(x.toFloat(), y.toFloat())
			}
			path.lineTo(x.toFloat(), y.toFloat())

			var theta2 = theta + angle
			val r2 = r / 2
			val x2 = 0.5 + r2 * cos(theta2)
			val y2 = 0.5 + r2 * sin(theta2)
			path.lineTo(x2.toFloat(), y2.toFloat())
			theta = theta2 + angle
		}
		path
	}
}
