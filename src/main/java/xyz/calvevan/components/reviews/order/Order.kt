package xyz.calvevan.components.reviews.order

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.compose_components.R

// Centered placeholder text, offset past the order axis
internal val fill: @Composable BoxScope.() -> Unit = {
    val modifier =
        Modifier
            .padding(start = dimensionResource(R.dimen.order_review_axis_width))
            .padding(dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium))
            .align(Alignment.Center)

    Text(
        stringResource(R.string.review_order_placeholder),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style =
            rememberScaledFont(MaterialTheme.typography.bodyMedium, LocalCalvevanSessionFontScale.current)
                .copy(fontStyle = FontStyle.Italic),
    )
}
