/*
 * Lays out a match-pairs review in a column that fills its parent's leftover height: a question,
 * an optional hint, then one MatchPairRow per pair index of pairState. Reading
 * selectedQuestion.value here recomposes the column when the question changes.
 */
package xyz.calvevan.ui.reviews.matchPairs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource

import xyz.calvevan.R
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.reviews.ReviewQuestionFixedHeight
import xyz.calvevan.ui.reviews.ReviewQuestionHint

/**
 * Opacity is 1 minus 5 times progress, floored at 0. Progress 0 gives full opacity, 0.1 gives 0.5,
 * and from 0.2 on the column is invisible.
 */
@Composable
fun ColumnScope.MatchPairsContent(
    allCorrectAnimationProgress: Animatable<Float, AnimationVector1D>,
    selectedQuestion: State<String>,
    item: ReviewCardItem,
    pairState: MatchPairState,
) = Column(
    Modifier
        .fillMaxSize()
        .weight(1f)
        .alpha((1 - allCorrectAnimationProgress.value * 5f).coerceAtLeast(0f)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
    ReviewQuestionFixedHeight(
        modifier = Modifier.weight(1f),
        text = selectedQuestion.value,
    )
    // The hint and its spacer appear only when questionHint is non-null.
    item.reviewData.questionHint?.also {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        ReviewQuestionHint(text = it)
    }
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

    // The question and each row all have weight 1, so with 3 pairs the free height splits into
    // four equal parts.
    for (pairIndex in 0 until pairState.pairCount) {
        val rowModifier = Modifier
            .weight(1f)
            .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
            .padding(bottom = dimensionResource(id = R.dimen.standard_padding))
        MatchPairRow(rowModifier, pairState, pairIndex)
    }
}
