/*
 * Wraps RoundPagerPage.onPageAnswer as a plain (Boolean) -> Unit callback by capturing its page
 * context up front, so the caller only has to supply the answer result.
 */
package xyz.calvevan.components.challenge

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.data.content.DailyChallengeRound

private class RoundPagerAnswerLambda(
    private val animatable: Animatable<Float, *>,
    private val scope: CoroutineScope,
    private val model: DailyChallengeViewModel,
    private val round: DailyChallengeRound,
    private val pagerState: PagerState,
    private val page: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The arguments are passed through unchanged, with the callback's Boolean last.
        RoundPagerPage.onPageAnswer(
            animatable,
            scope,
            model,
            round,
            pagerState,
            page,
            p1
        )
    }

}
