package xyz.calvevan.ui.prepost

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.ui.common.AutoResizeText
import xyz.calvevan.ui.reviews.matchPairs.SelectedState
import xyz.calvevan.ui.theme.calvevanShapes

// Draws a bordered, clickable box whose border and fill colours animate with the
// selected state, and places the centred text inside it.
@Composable
private fun MatchPairBox(
    modifier: Modifier,
    text: String,
    style: SelectedState,
    onClick: () -> Unit
) {

    // One transition keyed on the selected state drives both colours, so border and fill change
    // together.
    val transition = updateTransition(style, label = "match-pair-box")

    val borderColor by transition.animateColor(label = "border-color") { state ->
        when (state) {
            // The border is faint only in DEFAULT. Every other state gets the brighter 0.4 alpha.
            SelectedState.DEFAULT -> Color.White.copy(alpha = 0.2f)
            else -> Color.White.copy(alpha = 0.4f)
        }
    }

    // This colour fills the background: 0.15 alpha in DEFAULT, 0.4 otherwise.
    val borderColourChange by transition.animateColor(label = "border-color") { state ->
        when (state) {
            SelectedState.DEFAULT -> Color.White.copy(alpha = 0.15f)
            SelectedState.SELECTED -> Color.White.copy(alpha = 0.4f)
            else -> Color.White.copy(alpha = 0.4f)
        }
    }

    val borderWidth = dimensionResource(id = R.dimen.border_standard)
    val matchPairBoxShape = MaterialTheme.calvevanShapes.matchPairBoxShape

    // The clip comes before clickable, so the press ripple stays inside the shape instead of
    // filling the rectangle.
    val boxModifier = modifier
        .border(borderWidth, borderColor, matchPairBoxShape)
        .clip(matchPairBoxShape)
        .background(borderColourChange, matchPairBoxShape)
        .clickable { onClick() }

    Box(
        boxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Align overrides the box's TopStart alignment to centre the text.
        AutoResizeText(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(dimensionResource(id = R.dimen.small_padding)),
            typography = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
    }
}
