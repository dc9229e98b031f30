/*
 * Records a round's outcome in the view model, and on a true result animates the pager one page
 * forward.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.data.content.DailyChallengeRound

private class AnswerRoundAction(
    private val viewModel: DailyChallengeViewModel,
    private val round: DailyChallengeRound,
    private val answered: Boolean,
    private val pagerState: PagerState,
    private val page: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The view model is updated before the scroll starts, so it keeps the result even if the
        // scroll animation is cancelled.
        viewModel.answerRound(round, answered)
        if (answered) {
            pagerState.animateScrollToPage(page + 1)
        }
    }
}
