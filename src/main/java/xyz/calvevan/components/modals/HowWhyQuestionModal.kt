/*
 * Shows a dialog explaining the interview questions: a reaction illustration, a centered title, a
 * decorative text image, three paragraphs and a button. The function keeps no state of its own.
 * The same dismiss callback goes both to StandardModal and to the button's onClick. So the caller
 * owns whether the dialog is visible and must stop composing it when either path fires the
 * callback.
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
 * Public entry point whose only input is the dismiss callback, so all of its content comes from
 * fixed drawable, string and dimension resources.
 */
@Composable
fun HowWhyQuestionModal(dismiss: () -> Unit) {
    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner Column fills the modal's width and centers its own children, so the fractional
        // widths below (0.9f, 0.8f) are measured against that full width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // FillWidth scales the drawable to 90% of the column width and derives the height from
            // the image's aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.img_kiki_how_why_question),
                contentDescription = stringResource(kinnucR.string.helvetic_octopus_reaction),
                modifier = Modifier
                    .fillMaxWidth(0.9f),
                contentScale = ContentScale.FillWidth,
            )

            // Only bottom padding is applied, so the gap under the title comes from the shared 18
            // vertical dimension, not from the image above.
            Text(
                text = stringResource(kinnucR.string.interview_explanation_modal_title),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3,
            )

            // ContentScale.None draws the drawable at its intrinsic size inside the 80% box
            // instead of stretching it, centered by Image's default alignment.
            Image(
                painter = painterResource(id = R.drawable.img_custom_p1_text),
                contentDescription = "talk text",
                contentScale = ContentScale.None,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
            )

            // The first two paragraphs pass no textAlign, so they follow the p1a style's alignment
            // rather than being forced to center like the title and the last paragraph.
            Text(
                text = stringResource(kinnucR.string.interview_explanation_modal_paragraph_1),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
                style = MaterialTheme.calvevanTypography.p1a,
            )

            Text(
                text = stringResource(kinnucR.string.interview_explanation_modal_paragraph_2),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
                style = MaterialTheme.calvevanTypography.p1a,
            )

            // The closing paragraph is set apart with the muted onSurfaceMinor color, centered
            // text and the p1 style.
            Text(
                text = stringResource(kinnucR.string.interview_explanation_modal_paragraph_3),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_18)),
                color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1,
            )

            // The secondary button spans the full width and reuses dismiss, so tapping it closes
            // the dialog the same way StandardModal's own dismissal does.
            CalvevanStandardButton(
                type = ButtonType.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(kinnuandroidutilR.string.btn_ok_cool),
                onClick = dismiss,
            )
        }
    }
}
