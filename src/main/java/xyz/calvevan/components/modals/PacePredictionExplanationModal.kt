/*
 * Shows a dialog explaining the pace prediction: a reaction illustration, a centered title, a
 * decorative text image, three paragraphs and an OK button. The layout matches the interview
 * explanation dialog element for element; only the top drawable and the string resources differ.
 * Both content descriptions here come from string resources. Closing is left to the caller through
 * the single dismiss callback, which is wired to StandardModal and to the button alike.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import jallalix.android.util.R as kinnuandroidutilR
import xyz.calvevan.components.basic.ButtonType
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.compose_components.R as kinnucR
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Stateless: showing the dialog means composing it, and hiding it means the caller stops composing
 * it once dismiss is invoked.
 */
@Composable
fun PacePredictionExplanationModal(dismiss: () -> Unit) {
    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The full-width Column gives the fractional image widths below a stable reference and
        // centers every child horizontally.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This drawable sits at 90% of the column width; FillWidth derives its height from the
            // aspect ratio, so a taller asset pushes the title down.
            Image(
                painter = painterResource(id = R.drawable.img_kiki_102),
                contentDescription = stringResource(kinnucR.string.helvetic_octopus_reaction),
                modifier = Modifier
                    .fillMaxWidth(0.9f),
                contentScale = ContentScale.FillWidth,
            )

            // The title takes the Material primary color and the h3 typography, with 18 vertical
            // units below it.
            Text(
                text = stringResource(kinnucR.string.pace_prediction_explanation_modal_title),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3,
            )

            // ContentScale.None keeps the drawable at its natural size inside an 80%-wide box. The
            // bottom padding is applied after the width, so it adds space under that box.
            Image(
                painter = painterResource(id = R.drawable.img_custom_p1_text),
                contentDescription = stringResource(kinnucR.string.talk_text_image),
                contentScale = ContentScale.None,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
            )

            // Paragraphs one and two set no alignment or color, so they inherit the defaults of
            // the p1a style and the surrounding content color.
            Text(
                text = stringResource(kinnucR.string.pace_prediction_explanation_modal_paragraph_1),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
                style = MaterialTheme.calvevanTypography.p1a,
            )

            Text(
                text = stringResource(kinnucR.string.pace_prediction_explanation_modal_paragraph_2),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
                style = MaterialTheme.calvevanTypography.p1a,
            )

            // The last paragraph is the only body text with an explicit color (onSurfaceMinor) and
            // centered alignment, and it uses p1 rather than p1a.
            Text(
                text = stringResource(kinnucR.string.pace_prediction_explanation_modal_paragraph_3),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
                color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1,
            )

            // Secondary style and full width; onClick is dismiss itself, so the button does
            // nothing beyond closing.
            CalvevanStandardButton(
                type = ButtonType.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(kinnuandroidutilR.string.btn_ok_cool),
                onClick = dismiss,
            )
        }
    }
}
