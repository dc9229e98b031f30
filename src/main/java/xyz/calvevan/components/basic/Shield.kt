/*
 * Animates a shield drawing itself. After a one-second delay, a single Animatable runs from 0 to 1
 * over one second, and two derived paths trim the shield and plus outlines to that fraction. While
 * the fraction is below 1 the canvas strokes those partial outlines. At exactly 1 it switches to
 * the shadow, the solid shield and the plus. All drawing happens in a space translated to the
 * point computed from the canvas centre.
 */
package xyz.calvevan.components.basic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import xyz.calvevan.components.drawing.ShieldCanvas

@Composable
fun ShieldTest(modifier: Modifier) {
    val plusPathMeasure =
        remember { PathMeasure().also { it.setPath(ShieldCanvas.plusPathShadowPadding, false) } }
    val shieldPathMeasure = remember {
        PathMeasure().also {
            it.setPath(
                ShieldCanvas.shieldPathNoPadding,
                false
            )
        }
    }

    val shieldTrimAnimatable = remember { Animatable(0f) }
    // Reading shieldTrimAnimatable.value inside derivedStateOf rebuilds this Path on every
    // animation frame, and the Canvas redraws because it reads the derived value.
    val plusTrim = remember {
        derivedStateOf {
            // get path
            Path().also {
                plusPathMeasure.getSegment(
                    0f,
                    shieldPathMeasure.length * shieldTrimAnimatable.value,
                    it,
                    false
                )
            }
        }
    }

    val shieldTrim = remember {
        derivedStateOf {
            // get path
            Path().also {
                shieldPathMeasure.getSegment(
                    0f,
                    shieldPathMeasure.length * shieldTrimAnimatable.value,
                    it,
                    false
                )
            }
        }
    }
    // The key is a remembered object, so the effect starts once per entry into composition and is
    // not restarted by recomposition.
    LaunchedEffect(shieldPathMeasure) {
        delay(1000)
        shieldTrimAnimatable.animateTo(1f, animationSpec = tween(1000))
    }

    Canvas(
        modifier = modifier
            .size(
                width = 400.dp,
                height = 400.dp * ShieldCanvas.shieldAspectRatioNoPadding
            )
    ) {
        val shieldMiddleX = center.x
        // Height is the width times the aspect ratio, so dividing center.y by that ratio gives
        // half the width. For ratio 1.2 and width 400, center.y is 240 and shieldMiddleY is 200.
        val shieldMiddleY = center.y * (1 / ShieldCanvas.shieldAspectRatioNoPadding)

        translate(shieldMiddleX, shieldMiddleY) {

            // The two branches never overlap: filled layers only at exactly 1f, which animateTo
            // reaches on completion, and outlines below it.
            if (shieldTrimAnimatable.value == 1f) {
                ShieldCanvas.shadow(
                    this,
                    SolidColor(Color.Gray.copy(alpha = 0.3f)),
                    size.width
                )
                ShieldCanvas.solid(
                    this,
                    SolidColor(Color.Black),
                    size.width * 0.7476f
                )
                ShieldCanvas.plus(
                    this,
                    SolidColor(Color.White),
                    size.width * 0.7476f
                )
            }

            if (shieldTrimAnimatable.value < 1f) {
                ShieldCanvas.outline(
                    this,
                    shieldTrim.value,
                    SolidColor(Color.Black),
                    .05f,
                    size.width * 0.7476f
                )
                ShieldCanvas.outline(
                    this,
                    plusTrim.value,
                    SolidColor(Color.White),
                    .01f,
                    size.width * 0.7476f
                )
            }


        }
    }


}
