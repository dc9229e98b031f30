/*
 * Starts the reward reveal. runRevealAnimations launches five independent coroutines in the
 * receiver scope: one plays the sound and four drive the alpha and scale Animatables. They run
 * concurrently, and the function returns without waiting for any of them.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.util.sound.CalvevanSoundEffects

@Suppress("LongParameterList")
internal fun CoroutineScope.runRevealAnimations(
    sound: CalvevanSoundEffects,
    tapToOpenAlpha: Animatable<Float, AnimationVector1D>,
    rewardTextAlpha: Animatable<Float, AnimationVector1D>,
    rewardImageAlpha: Animatable<Float, AnimationVector1D>,
    rewardImageScale: Animatable<Float, AnimationVector1D>,
    blingAlpha: Animatable<Float, AnimationVector1D>,
    collectButtonAlpha: Animatable<Float, AnimationVector1D>,
) {
    // Cancelling the receiver scope stops all five launched coroutines.
    launch { playRevealSound(sound) }
    launch { fadeInTapToOpenAndRewardText(tapToOpenAlpha, rewardTextAlpha) }
    launch { fadeInRewardImage(rewardImageAlpha) }
    launch { scaleRewardImage(rewardImageScale) }
    launch { fadeInBlingAndCollectButton(blingAlpha, collectButtonAlpha) }
}
