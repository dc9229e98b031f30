/*
 * Builds the pathway callback for one pager page: each selection goes to the view model, then the
 * pager animates to the next page.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.repo.model.DailyChallengeRound
import xyz.calvevan.repo.model.Pathway2

internal fun roundPagerPathwayClick(
    scope: CoroutineScope,
    viewModel: DailyChallengeViewModel,
    round: DailyChallengeRound,
    pagerState: PagerState,
    page: Int
): (Pathway2) -> Unit {
    return { pathway ->
        scope.launch {
            viewModel.selectPathway(round, pathway)
            // This scroll starts only after selectPathway returns, because both run in the same
            // launched coroutine.
            pagerState.animateScrollToPage(page + 1)
        }
    }
}
