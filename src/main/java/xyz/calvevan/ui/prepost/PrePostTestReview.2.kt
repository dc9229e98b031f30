package xyz.calvevan.ui.prepost

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.reviews.ReviewQuestionFixedHeight
import xyz.calvevan.ui.reviews.matchPairs.MatchPairState
import xyz.calvevan.ui.reviews.matchPairs.SelectedState
import xyz.calvevan.ui.reviews.matchPairs.rememberPairState

@Composable
private fun MatchPairs(modifier : Modifier, item : ReviewCardItem, answer : (Int, Int) -> Unit) {
    // Keyed on reviewData, so one question is picked at random per item and stays fixed across
    // recompositions. The `!!` throws if matchPairsQuestion is null, and random() throws if it is
    // empty.
    val q = remember(item.reviewData) { item.reviewData.matchPairsQuestion!!.random() }
    val pairs = item.reviewData.matchPairsPairs
    // Null pairs become an empty list, so pairCount is 0 and no rows are drawn.
    val pairState = (pairs ?: emptyList()).rememberPairState()
    val currentCompletedCount = pairState.currentCompletedCount.collectAsState()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        ReviewQuestionFixedHeight(Modifier.weight(1f), q)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_padding)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painterResource(R.drawable.img_match_pair_arrows),
                "left-right-arrows",
                modifier = Modifier.height(dimensionResource(R.dimen.icon_medium))
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        // Each row has weight 1f, so the rows and the question share the leftover height equally.
        repeat(pairState.pairCount) { i ->
            MatchPairRow(
                Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                    .padding(bottom = dimensionResource(R.dimen.standard_padding))
                    ,
                pairState,
                i
            )
        }
        // With a completed count of 0, the first branch wins even when pairCount is 0. With 4
        // pairs and 2 completed, the label is btn_all_i_know.
        val buttonText = when {
            currentCompletedCount.value == 0 -> R.string.btn_do_not_know_any
            currentCompletedCount.value < pairState.pairCount -> R.string.btn_all_i_know
            else -> R.string.btn_next
        }
        // MATCHED_PREVIOUSLY counts as correct. Left items that are neither matched nor WRONG
        // count toward neither number.
        StandardButton(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .padding(vertical = dimensionResource(R.dimen.standard_padding)),
            action = {
                val correct = pairState.left.value.count { it.selectedState == SelectedState.MATCHED || it.selectedState == SelectedState.MATCHED_PREVIOUSLY }
                val wrong = pairState.left.value.count { it.selectedState == SelectedState.WRONG }
                answer(correct, wrong)
            },
            text = stringResource(buttonText)
        )
    }
}
