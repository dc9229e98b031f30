/*
 * Plays the skip animation to completion over one second, then scrolls the pager forward one page.
 */
package xyz.calvevan.components.challenge

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult

internal suspend fun advanceRoundPage(
    animation: MutableState<LottieComposition?>,
    animationProgress: Animatable<Float, AnimationVector1D>,
    pagerState: PagerState,
    page: Int,
    skipAnimation: LottieCompositionResult,
) {
    // The result's value stays null until its composition loads, which would leave no animation
    // shown.
    animation.value = skipAnimation.value
    // Suspends until progress reaches 1f, so the page scroll waits for the full 1000 ms.
    animationProgress.animateTo(1f, animationSpec = tween(durationMillis = 1000))
    pagerState.animateScrollToPage(page = page + 1)
}
