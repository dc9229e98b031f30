/*
 * Draws a die face that spins in Compose. Dice reads the face value and the animation progress
 * from a DiceState and turns the progress into a rotation angle. DiceFace builds a draw lambda
 * from those values: it paints a rounded square and then erases the pips out of it with DstOut
 * blending. rememberDiceState pairs a starting value with an Animatable that starts at 0f. The
 * caller drives that Animatable to spin the die.
 */
package xyz.calvevan.components.basic

import androidx.compose.animation.core.Animatable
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Pip centres sit on a quarter grid of the canvas, with the middle point used for odd counts. For
 * example, a 100 by 100 canvas with radius 0.1 gets pips of radius 10 px at points such as (25,
 * 75), (75, 25) and (50, 50). The when has no else branch, so any value outside 1 to 6 draws a
 * blank square with no pips. This includes the default value 0.
 */
@Composable
private fun DiceFace(modifier: Modifier, value: Int, color: Color, radius: Float, angle: Float) {
    // The lambda is keyed on all four inputs, so it is rebuilt whenever any of them changes. While
    // the die spins, angle changes on every animation frame, so a new lambda is made for each
    // frame.
    val canvas = remember(value, color, radius, angle) {
        fun DrawScope.() {
            // Shrinks everything to 90% about the centre. On a 100 px canvas the unrotated face
            // spans 90 px and leaves 5 px on each side.
            withTransform({ scale(0.9f, 0.9f, pivot = center) }) {
                // The rotation is nested inside the scale. The square and every pip are drawn
                // inside it, so the pips turn together with the face.
                withTransform({ rotate(degrees = angle, pivot = center) }) {
                    // The corner radius is a tenth of each side. A 100 by 80 face gets corners of
                    // 10 by 8.
                    drawRoundRect(
                        color = color,
                        topLeft = Offset.Zero,
                        size = size,
                        cornerRadius = CornerRadius(x = size.width / 10f, y = size.height / 10f)
                    )

                    // Every pip uses size.width * radius as its radius. On a non-square canvas the
                    // pip size follows only the width, while the positions follow both dimensions.
                    when (value) {
                        1 -> {
                            // With DstOut the result keeps the destination only where the source
                            // is transparent. This opaque circle therefore removes the face under
                            // it and leaves a hole. The red colour itself never shows; only its
                            // alpha matters.
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 2, size.height / 2),
                                blendMode = BlendMode.DstOut
                            )
                        }

                        // Two pips sit on the diagonal, at the lower-left and upper-right quarter
                        // points.
                        2 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )

                        }

                        // This is the centre pip plus the same two diagonal pips used for the
                        // value 2.
                        3 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 2, size.height / 2),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )
                        }

                        // One pip goes at each of the four quarter-point corners: (w/4, 3h/4),
                        // (3w/4, h/4), (w/4, h/4) and (3w/4, 3h/4).
                        4 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4 * 3, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )

                        }

                        // This is the four corner pips from the value 4 plus the centre pip.
                        5 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 2, size.height / 2),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4 * 3, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )
                        }

                        // Two pips sit at the horizontal middle, at h/4 and 3h/4, and the four
                        // corner pips are added. This gives three pips along the top quarter line
                        // and three along the bottom quarter line.
                        6 -> {
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 2, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 2, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4 * 3, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4, size.height / 4),
                                blendMode = BlendMode.DstOut
                            )
                            drawCircle(
                                color = Color.Red,
                                radius = size.width * radius,
                                center = Offset(size.width / 4 * 3, size.height / 4 * 3),
                                blendMode = BlendMode.DstOut
                            )
                        }
                    }
                }
            }
        }
    }

    // Alpha below 1 puts the face on its own layer so the DstOut pips cut through it
    Canvas(modifier.graphicsLayer { alpha = 0.99f }, canvas)
}

/**
 * remember has no keys here, so initialValue is read only on the first composition and later
 * changes to it are ignored. The Animatable starts at 0f, so a new die is drawn unrotated.
 */
@Composable
fun rememberDiceState(initialValue: Int = 0) = remember { DiceState(initialValue, Animatable(0f)) }

/**
 * If no state is passed, each call site remembers its own DiceState with value 0. That state shows
 * a blank face until its value changes.
 */
@Composable
fun Dice(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    radius: Float = 0.1f,
    state: DiceState = rememberDiceState(),
) {
    // collectAsState is called with no initial value, so current has to be a StateFlow. Each new
    // value it emits recomposes the die with that face.
    val value by state.current.collectAsState()
    // Reading the Animatable through asState makes every animation frame recompose with the new
    // progress.
    val progress by state.animationProgress.asState()

    // The angle is 720 times the progress. A progress of 0.25 gives 180 degrees and 1 gives 720
    // degrees, which is two full turns. At both ends the face is upright.
    DiceFace(modifier, value, color, radius, angle = 360 * progress * 2)
}
