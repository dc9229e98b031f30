/*
 * Fades the reward image to full opacity over 200 ms after a 200 ms delay, suspending until done.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun fadeInRewardImage(
  rewardImageAlpha: Animatable<Float, AnimationVector1D>
) {
  rewardImageAlpha.animateTo(1f, tween(200, delayMillis = 200))
}
