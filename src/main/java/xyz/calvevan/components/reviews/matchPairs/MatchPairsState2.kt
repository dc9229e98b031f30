/*
 * Holds one MatchPairState2 across recompositions.
 */
package xyz.calvevan.components.reviews.matchPairs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import xyz.calvevan.dto2.content.data.MatchPairDto

@Composable
fun rememberPairState2(dtos: List<MatchPairDto>, showCorrectAnswers: Boolean = false): MatchPairState2 {
    // No remember keys are given, so later changes to dtos or showCorrectAnswers keep the first
    // state.
    return remember { MatchPairState2(dtos, showCorrectAnswers) }
}
