/*
 * Fades tapToOpenAlpha to 0, then rewardTextAlpha to 1, each over 200 ms; the second waits until
 * the first ends.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun fadeInTapToOpenAndRewardText(
  tapToOpenAlpha: Animatable<Float, AnimationVector1D>,
  rewardTextAlpha: Animatable<Float, AnimationVector1D>
) {
  tapToOpenAlpha.animateTo(0f, tween(200))
  rewardTextAlpha.animateTo(1f, tween(200))
}
