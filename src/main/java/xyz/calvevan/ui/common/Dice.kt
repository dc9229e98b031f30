/*
 * Draws a die face in Compose that spins while its state animates. rememberDiceState builds a
 * DiceState from a starting value and an Animatable at 0f. Dice collects the state's current value
 * and its animation progress, turns the progress into a rotation angle, and hands both to
 * DiceFace. DiceFace draws on an offscreen layer: first a rounded square in diceColor, then dots
 * drawn with DstOut so they show as holes through the square rather than as red circles. Values
 * with no branch, such as the default 0, give a blank square.
 */
package xyz.calvevan.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.withTransform
import xyz.calvevan.components.basic.DiceState

/**
 * The remember call has no keys, so initial is only read on the first composition and later
 * changes to it do not reset the state. The Animatable starts at 0f, so the die shows no rotation
 * until something animates it.
 */
@Composable
fun rememberDiceState(initial: Int = 0) = remember {
    DiceState(initial, Animatable(0f, Float.VectorConverter))
}

/**
 * dotRatio is the dot radius as a fraction of the canvas width, so the default 0.1 gives dots 20%
 * of the width across. The default diceState is remembered per call site, so each Dice that is not
 * given a state keeps its own.
 */
@Composable
fun Dice(
    modifier: Modifier,
    diceColor: Color = Color.White,
    dotRatio: Float = 0.1f,
    diceState: DiceState = rememberDiceState(),
) {
    // Reading both values through delegated state makes Dice recompose whenever the face value or
    // the progress changes.
    val current by diceState.current.collectAsState()
    val animationProgress by diceState.animationProgress.asState()
    // Progress from 0 to 1 becomes 0 to 720 degrees, two full turns; for example, a progress of
    // 0.25 gives 0.25 * 360 * 2 = 180 degrees.
    val turnCount = 2

    DiceFace(
        modifier = modifier,
        dots = current,
        diceColor = diceColor,
        dotRatio = dotRatio,
        rotation = animationProgress * 360 * turnCount
    )
}

@Composable
private fun DiceFace(
    modifier: Modifier,
    dots: Int,
    diceColor: Color,
    dotRatio: Float,
    rotation: Float
) {
    // DstOut clears destination pixels, and the offscreen layer limits that clearing to the die's
    // own pixels. Without it, the holes could also cut through whatever is drawn beneath the
    // canvas.
    val modifierMutation = modifier.graphicsLayer {
        // Important for allowing DstOut blend mode in dot drawing
        compositingStrategy = CompositingStrategy.Offscreen
    }
    // The lambda is rebuilt only when one of these four inputs changes; while the die is spinning,
    // rotation changes every frame, so it is rebuilt on every frame.
    val drawMutation: DrawScope.() -> Unit = remember(rotation, diceColor, dots, dotRatio) {
        {
            // Shrinks the drawing to 90% around the canvas centre, so a 100 px canvas gets a 90 px
            // face with a 5 px margin on each side.
            scale(0.9f) {
                // Rotates about the centre in degrees, so the square and its dots turn together as
                // one body.
                withTransform({ rotate(rotation, center) }) {
                    // The square fills the whole draw area, and the corner radius is a tenth of
                    // each side; for example, 100 by 100 gives 10 px corners.
                    drawRoundRect(
                        color = diceColor,
                        topLeft = Offset.Zero,
                        size = size,
                        cornerRadius = CornerRadius(size.width / 10, size.height / 10),
                    )
                    // Dots sit on a grid at 1/4, 1/2 and 3/4 of the width and height, with y
                    // growing downward. With DstOut, only the source alpha matters, so the red
                    // colour never shows. The radius follows the width alone, so a canvas that is
                    // not square keeps its dots sized by its width.
                    when (dots) {
                        // A single centre dot; on a 100 px width with ratio 0.1 it has a radius of
                        // 10 at (50, 50).
                        1 -> drawCircle(
                            color = Color.Red,
                            radius = size.width * dotRatio,
                            center = Offset(size.width / 2, size.height / 2),
                            blendMode = BlendMode.DstOut,
                        )

                        // Bottom-left at (1/4, 3/4) and top-right at (3/4, 1/4), one diagonal.
                        2 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                        }

                        // The centre dot plus the same diagonal that face 2 uses.
                        3 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 2, size.height / 2),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                        }

                        // One dot near each of the four corners, at the quarter points.
                        4 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4 * 3, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                        }

                        // The four corner dots of face 4 plus the centre dot.
                        5 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 2, size.height / 2),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4 * 3, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                        }

                        // Two rows of three at y = 1/4 and y = 3/4. Dot centres are a quarter of
                        // the width apart, so at 100 px they are 25 px apart, and radius-10 dots
                        // leave a 5 px gap; any dotRatio above 0.125 makes them overlap.
                        6 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 2, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 2, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4, size.height / 4),
                                blendMode = BlendMode.DstOut,
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * dotRatio,
                                center = Offset(size.width / 4 * 3, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut,
                            )
                        }
                    }
                }
            }
        }
    }
    // The drawing lambda is passed positionally as the Canvas onDraw block, and it runs inside the
    // offscreen layer set up above.
    Canvas(
        modifier = modifierMutation,
        drawMutation
    )
}
