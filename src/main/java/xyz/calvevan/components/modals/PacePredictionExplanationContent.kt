/*
 * Fixed content explaining pace prediction, given as a ColumnScope lambda that a caller places
 * inside its own column. Read top to bottom, it shows an icon, titles and paragraphs from string
 * resources, two full-width graph images, a divider, a closing title, an illustration and a last
 * line. It holds no state and takes no input; every size comes from dimension resources and every
 * text is centred in a theme style. Titles use the primary colour and h2, while body paragraphs
 * set no colour and so take the surrounding content colour.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.theme.BlackAlpha20
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.R as Res
import jallalix.android.util.R as CoreR

/**
 * The ColumnScope receiver means this can only be called inside a column, and the order of the
 * calls is the order on screen. Titles chain a vertical padding with a separate horizontal
 * padding, and both add up. A paragraph has only bottom padding, so the gap from a paragraph to
 * the next title is its padding_vertical_24 plus the title's padding_vertical_32. The graph images
 * fill the width with no padding, the closing illustration adds padding_vertical_16 below, and the
 * divider is border_thin thick in BlackAlpha20.
 */
internal val pacePredictionExplanationContent: @Composable ColumnScope.() -> Unit = {
    Icon(
        painter = painterResource(Res.drawable.ic_r_certification),
        contentDescription = "Grade Prediction Icon",
        modifier = Modifier.width(dimensionResource(Res.dimen.icon_40)),
        tint = MaterialTheme.colorScheme.primary
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_title_1),
        modifier = Modifier
            .padding(top = dimensionResource(Res.dimen.padding_vertical_32))
            .padding(horizontal = dimensionResource(Res.dimen.padding_horizontal_32)),
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_title_2),
        modifier = Modifier
            .padding(
                top = dimensionResource(Res.dimen.padding_vertical_32),
                bottom = dimensionResource(Res.dimen.padding_vertical_24)
            )
            .padding(horizontal = dimensionResource(Res.dimen.padding_horizontal_32)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_text_2_1),
        modifier = Modifier.padding(bottom = dimensionResource(Res.dimen.padding_vertical_24)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_text_2_2),
        modifier = Modifier.padding(bottom = dimensionResource(Res.dimen.padding_vertical_24)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a
    )
    Image(
        painter = painterResource(Res.drawable.img_pace_prediction_exp_1),
        contentDescription = "Pace prediction graph",
        modifier = Modifier.fillMaxWidth()
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_title_3),
        modifier = Modifier
            .padding(
                top = dimensionResource(Res.dimen.padding_vertical_32),
                bottom = dimensionResource(Res.dimen.padding_vertical_24)
            )
            .padding(horizontal = dimensionResource(Res.dimen.padding_horizontal_32)),
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2
    )
    Image(
        painter = painterResource(Res.drawable.img_pace_prediction_exp_2),
        contentDescription = "Pace prediction graph",
        modifier = Modifier.fillMaxWidth()
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_title_4),
        modifier = Modifier
            .padding(
                top = dimensionResource(Res.dimen.padding_vertical_32),
                bottom = dimensionResource(Res.dimen.padding_vertical_24)
            )
            .padding(horizontal = dimensionResource(Res.dimen.padding_horizontal_32)),
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_text_4_1),
        modifier = Modifier.padding(bottom = dimensionResource(Res.dimen.padding_vertical_24)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_text_4_2),
        modifier = Modifier.padding(bottom = dimensionResource(Res.dimen.padding_vertical_24)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a
    )
    Text(
        text = stringResource(CoreR.string.certification_ppm_text_4_3),
        modifier = Modifier.padding(bottom = dimensionResource(Res.dimen.padding_vertical_24)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a
    )
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = dimensionResource(Res.dimen.border_thin),
        color = BlackAlpha20
    )
    Text(
        text = stringResource(CoreR.string.certification_gpm_got_this),
        modifier = Modifier
            .padding(
                top = dimensionResource(Res.dimen.padding_vertical_32),
                bottom = dimensionResource(Res.dimen.padding_vertical_24)
            )
            .padding(horizontal = dimensionResource(Res.dimen.padding_horizontal_32)),
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2
    )
    Image(
        painter = painterResource(Res.drawable.img_kiki_glasses_index_up_on_light),
        contentDescription = "Grade prediction graph",
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(Res.dimen.padding_vertical_16))
    )
    Text(
        text = stringResource(CoreR.string.certification_gpm_every_day),
        modifier = Modifier.padding(bottom = dimensionResource(Res.dimen.padding_vertical_32)),
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h3b
    )
}
