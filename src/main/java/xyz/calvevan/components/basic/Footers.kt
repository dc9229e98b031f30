/*
 * Renders a centered footer block: a brain icon, a caption and an optional subtitle. The caption
 * and subtitle share widthFraction, so both wrap to the same column width. The default padding and
 * caption come from theme resources.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * Passing any modifier replaces the default one entirely, which also drops the padding_large top
 * padding.
 */
@Composable
fun ForTheCuriousMinds(
    modifier: Modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_large)),
    tint: Color = Color.Unspecified,
    widthFraction: Float = 0.45f,
    text: String = stringResource(R.string.for_curious_minds),
    subtitle: String? = null
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon keeps its drawable colors with the default Color.Unspecified tint.
        // fillMaxWidth(0.15f) followed by aspectRatio(1f) keeps it square: a 400dp wide column
        // gives a 60x60dp icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_brain_explode_left),
            contentDescription = "brain",
            tint = tint,
            modifier = Modifier
                .fillMaxWidth(0.15f)
                .aspectRatio(1f)
        )
        // With the default widthFraction of 0.45, a 400dp column gives a 180dp caption that wraps
        // and centers within that width.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(widthFraction),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2,
        )
        // A null subtitle adds nothing. An empty string still adds an empty Text in h4 style.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(widthFraction),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4
            )
        }
    }
}
