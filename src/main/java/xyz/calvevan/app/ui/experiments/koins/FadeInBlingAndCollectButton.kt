/*
 * Fades in the bling and then the collect button; animateTo suspends until each ends, so the
 * button starts after about 600 ms.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun fadeInBlingAndCollectButton(
  blingAlpha: Animatable<Float, AnimationVector1D>,
  collectButtonAlpha: Animatable<Float, AnimationVector1D>
) {
  blingAlpha.animateTo(1f, tween(200, delayMillis = 400))
  collectButtonAlpha.animateTo(1f, tween(200))
}
