/*
 * Stores the chosen pathway UUID for a round in the view model, then animates the pager to the
 * next page without any condition.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.pager.PagerState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.data.content.DailyChallengeRound

private class SelectPathwayPageAction(
    private val viewModel: DailyChallengeViewModel,
    private val round: DailyChallengeRound,
    private val uuid: UUID,
    private val pagerState: PagerState,
    private val page: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.selectPathway(round, uuid)
        pagerState.animateScrollToPage(page + 1)
    }
}
