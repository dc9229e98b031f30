package xyz.calvevan.ui.prepost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.StandardButton

// Chooses the review widget for the item's render type; unknown types get a fallback screen.
@Composable
fun PrePostTestReview(modifier: Modifier, item: ReviewCardItem, answer: (Int, Int) -> Unit) {
    // Text inside every review widget defaults to white unless it sets its own colour.
    CompositionLocalProvider(value = LocalContentColor provides Color.White) {
        when (item.renderType) {
            ReviewType.BINARY_CHOICE -> BinaryChoice(modifier, item, answer)
            ReviewType.MULTIPLE_CHOICE -> MultiChoice(modifier, item, answer)
            ReviewType.MATCH_PAIRS -> MatchPairs(modifier, item, answer)
            else -> UnsupportedType(modifier, answer)
        }
    }
}

@Composable
private fun UnsupportedType(
    modifier: Modifier,
    answer: (Int, Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weighted spacer and the one at the bottom share the free height equally, which
        // centres the message and button vertically.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(R.string.pre_post_unsupported_question_type),
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center
        )

        // The gap between message and button is twice the large padding.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.large_padding) * 2))

        // Tapping Next still calls answer, with both arguments zero, so an item of an unsupported
        // type still gets a response instead of stalling the screen.
        StandardButton(
            modifier = Modifier.fillMaxWidth(0.7f),
            onClick = { answer(0,0) },
            text = stringResource(R.string.btn_next)
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}
