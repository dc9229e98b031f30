/*
 * Scales the reward image to 1 over 500 ms after a 200 ms delay; EaseOutBounce makes it bounce as
 * it settles.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutBounce
import androidx.compose.animation.core.tween

internal suspend fun scaleRewardImage(rewardImageScale: Animatable<Float, AnimationVector1D>) {
  rewardImageScale.animateTo(1f, tween(500, 200, EaseOutBounce))
}
