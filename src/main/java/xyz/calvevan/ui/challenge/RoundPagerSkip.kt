/*
 * Shows the skip animation, runs its progress to 1 over one second, then scrolls to the next page;
 * each step waits for the one before it.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult

internal suspend fun roundPagerSkip(
    animation: MutableState<LottieComposition?>,
    animationProgress: Animatable<Float, AnimationVector1D>,
    pagerState: PagerState,
    page: Int,
    skipAnimation: LottieCompositionResult
) {
    // If the composition has not loaded, this value is null and nothing is shown, yet the progress
    // animation and the scroll still run.
    animation.value = skipAnimation.value
    animationProgress.animateTo(1f, tween(1000))
    pagerState.animateScrollToPage(page + 1)
}
