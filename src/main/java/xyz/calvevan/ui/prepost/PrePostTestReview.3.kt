package xyz.calvevan.ui.prepost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.R
import xyz.calvevan.ui.reviews.matchPairs.MatchPairState

/**
 * Draws one row of a match-pair exercise: the left and right items at the same index, side by
 * side. Index must be valid in both lists, or the lookups throw.
 */
@Composable
private fun MatchPairRow(
    modifier: Modifier = Modifier,
    state: MatchPairState,
    index: Int
) {
    // Collected as state so the row recomposes when a box's text or selection changes.
    val leftBoxes by state.left.collectAsState()
    val rightBoxes by state.right.collectAsState()

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Both boxes take weight 1f, so each gets an equal share of the width left after the
        // spacer.
        MatchPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = leftBoxes[index].text,
            selectedState = leftBoxes[index].selectedState,
            onClick = {
                state.select(
                    leftBoxes[index]
                )
            }
        )

        Spacer(
            modifier = Modifier.width(dimensionResource(R.dimen.standard_padding))
        )

        MatchPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = rightBoxes[index].text,
            selectedState = rightBoxes[index].selectedState,
            onClick = {
                state.select(
                    rightBoxes[index]
                )
            }
        )
    }
}
