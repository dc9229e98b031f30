/*
 * Draws an orb's progress pill in one Canvas sized from OrbPillDimensions. The pill comes first,
 * then the filled circles, then the outlined circles shifted past them. The at-risk check happens
 * once per orb, and only then is a pulsing alpha animated.
 */
package xyz.calvevan.components.basic

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.time.Instant
import kotlin.math.roundToInt
import xyz.calvevan.components.drawing.KnowledgeBankCanvas
import xyz.calvevan.data.content.OrbPillDimensions
import xyz.calvevan.data.entity.content.OrbEntity

/**
 * An orb as a pill in orbColor holding one circle per learnable item: as many circles as its
 * progress (excluding suspended items) covers are filled in onColor, the rest outlined. An orb at
 * risk (a review overdue) pulses, unless reduceAnimations is set.
 */
@Composable
fun OrbPill(
    modifier: Modifier = Modifier,
    orb: OrbEntity,
    orbColor: Color,
    onColor: Color,
    reduceAnimations: Boolean,
) {
    // The pill is 14 dp high. Its pixel value is what OrbPillDimensions derives the circle sizes
    // and spacing from.
    val pillHeightPx = with(LocalDensity.current) { 14.dp.toPx() }
    // Dimensions are rebuilt only when the pixel height changes, i.e. on a density change.
    val dimensions = remember(pillHeightPx) { OrbPillDimensions(itemPillHeight = pillHeightPx) }
    // An orb with no learnable items still shows one open circle, and the width never collapses to
    // zero.
    val count = orb.learnableItemsCount.coerceAtLeast(1)
    // With 5 items at progress 0.62 you get 3.1, which rounds to 3 filled and 2 outlined; at 0.7
    // you get 3.5, which rounds to 4. Progress outside 0..1 is clamped first, so filled stays
    // within 0..count.
    val filled = (orb.progressExcludingSuspended.coerceIn(0f, 1f) * count).roundToInt()
    val width = dimensions.pillWidthPixels(count)
    // Computed once per orb with the time at that moment. A pill on screen won't start pulsing as
    // time passes until a new orb value arrives.
    val atRisk = remember(orb) { orb.atRisk(Instant.now()) }
    // The transition exists only while at risk and animations are allowed. It pulses alpha from 1
    // to 0.4 and back every 800 ms each way, and it restarts when that condition becomes true
    // again.
    val alpha = if (atRisk && !reduceAnimations) {
        rememberInfiniteTransition(label = "orbPill").animateFloat(
            initialValue = 1f,
            targetValue = 0.4f,
            animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
            label = "orbPillAlpha",
        ).value
    } else {
        1f
    }
    val density = LocalDensity.current
    // The pixel sizes are converted back to dp, so the canvas matches the width computed for count
    // circles.
    Canvas(modifier.size(with(density) { width.toDp() }, with(density) { pillHeightPx.toDp() })) {
        // Only the pill receives the pulsing alpha; the circles are drawn at full opacity.
        KnowledgeBankCanvas.pill(this, orbColor, width, dimensions.itemPillHeight, alpha)
        KnowledgeBankCanvas.circles(this, filled, dimensions, onColor)
        // The open circles are drawn after the filled ones, so they start where those end.
        translate(left = filled * (2 * dimensions.itemCircleRadius + dimensions.itemSpacing)) {
            // A stroke is centred on its circle, so outlined circles get a shrink of half the
            // stroke width; otherwise half the stroke would fall outside the filled circles' size.
            KnowledgeBankCanvas.circles(
                this, count - filled, dimensions, onColor,
                style = Stroke(dimensions.itemCircleStrokeWidth),
                circleShrink = dimensions.itemCircleStrokeWidth / 2f,
            )
        }
    }
}
