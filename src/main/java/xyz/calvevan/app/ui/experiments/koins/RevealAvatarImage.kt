/*
 * Waits for the animation reset, sets state to AVATAR_OPENED, swaps rewardImage to
 * avatarigamiImage, then calls runRevealAnimation, which is not suspending and so is not awaited.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun revealAvatarImage(
  resetAnimation: suspend () -> Unit,
  state: MutableState<ChestAnimationState>,
  rewardImage: MutableIntState,
  avatarigamiImage: Int,
  runRevealAnimation: () -> Unit
) {
  resetAnimation()
  state.value = ChestAnimationState.AVATAR_OPENED
  rewardImage.intValue = avatarigamiImage
  runRevealAnimation()
}
