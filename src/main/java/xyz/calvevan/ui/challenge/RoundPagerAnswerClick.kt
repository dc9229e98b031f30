/*
 * Builds the answer callback for one pager page. The callback records the answer through the view
 * model and moves to the next page only when the answer is correct.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.repo.model.DailyChallengeRound

internal fun roundPagerAnswerClick(
    animationProgress: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    viewModel: DailyChallengeViewModel,
    round: DailyChallengeRound,
    pagerState: PagerState,
    page: Int
): (Boolean) -> Unit {
    return { correct ->
        if (animationProgress.isRunning.not()) {
            scope.launch {
                viewModel.answerRound(round, correct)
                if (correct) {
                    pagerState.animateScrollToPage(page + 1)
                }
            }
        }
    }
}
