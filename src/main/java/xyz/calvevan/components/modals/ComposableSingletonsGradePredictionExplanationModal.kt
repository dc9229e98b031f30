/*
 * Builds the fixed body of the grade prediction explanation modal as one composable lambda. It
 * contains a primary-tinted icon, three titled sections of centered text and illustrations, a
 * divider, and a closing encouragement with a picture. It takes no parameters and keeps no state.
 * Every string, drawable, dimension and colour is read from resources and the theme each time it
 * composes, so locale, theme and screen-size qualifiers change its output without code changes.
 * Callers run it inside their own column, so adding, removing or reordering a section means
 * editing the lambda's body in sequence.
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
import xyz.calvevan.theme.R
import xyz.calvevan.theme.BlackAlpha20
import xyz.calvevan.theme.calvevanTypography

/**
 * Holding the lambda in an object property creates it once, on first access, and gives every
 * caller the same instance, which captures nothing from outside. TextAlign.Center centres lines
 * only within each Text's own bounds. The texts and the icon wrap their content, so whether they
 * sit in the middle of the modal depends on the horizontal alignment of the caller's column. Body
 * texts set no colour, so they fall back to their style's colour or the ambient content colour.
 * Images fill the width with no set height, so under Image's default Fit scaling each image's
 * height follows its drawable's aspect ratio.
 */
internal object `ComposableSingletons$GradePredictionExplanationModalKt` {
    /**
     * Runs in a ColumnScope, so the caller supplies the column and its scrolling; every child here
     * stacks in the order written. Sections follow one pattern: a primary-coloured h2 title with
     * 32 above and 24 below plus 32 on each side, then p1a body texts each with 24 below, and
     * full-width images with 16 below. The first image has no bottom padding because the title
     * after it supplies 32 on top. The divider separates the explanation from the closing
     * encouragement, whose last text ends with 32 below instead of 24 so the modal has room at its
     * end. Strings come from jallalix.android.util.R while drawables and dimensions come from
     * xyz.calvevan.theme.R, so moving a resource means changing the matching R reference. The
     * accessibility descriptions are literal English strings and are not localized like the
     * visible text.
     */
    internal val gradePredictionExplanationContent: @Composable ColumnScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_r_certification),
            contentDescription = "Grade Prediction Icon",
            modifier = Modifier.width(dimensionResource(id = R.dimen.icon_40)),
            tint = MaterialTheme.colorScheme.primary
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_title_1),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_vertical_32), bottom = dimensionResource(id = R.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h2
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_1),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )

        Image(
            painter = painterResource(id = R.drawable.img_grade_prediction_exp_1),
            contentDescription = "Grade prediction graph",
            modifier = Modifier.fillMaxWidth()
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_title_2),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_vertical_32), bottom = dimensionResource(id = R.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h2
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_2_1),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )
        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_2_2),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )
        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_2_3),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )
        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_2_4),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )
        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_2_5),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_title_3),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_vertical_32), bottom = dimensionResource(id = R.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h2
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_3_1),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )

        Image(
            painter = painterResource(id = R.drawable.img_grade_prediction_exp_2),
            contentDescription = "Grade prediction graph",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16))
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_3_2),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )

        Image(
            painter = painterResource(id = R.drawable.img_grade_prediction_exp_3),
            contentDescription = "Grade prediction graph",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16))
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_text_3_3),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )

        Image(
            painter = painterResource(id = R.drawable.img_grade_prediction_exp_4),
            contentDescription = "Grade prediction graph",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16))
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimensionResource(id = R.dimen.border_thin),
            color = BlackAlpha20
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_got_this),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_vertical_32), bottom = dimensionResource(id = R.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h2
        )

        Image(
            painter = painterResource(id = R.drawable.img_kiki_glasses_index_up_on_light),
            contentDescription = "Grade prediction graph",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16))
        )

        Text(
            text = stringResource(id = jallalix.android.util.R.string.certification_gpm_every_day),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_32)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3b
        )
    }
}
