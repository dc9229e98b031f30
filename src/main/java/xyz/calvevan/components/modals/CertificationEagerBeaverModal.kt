/*
 * Shows a centred modal that congratulates the user and, depending on `canDoExtra`, either offers
 * an extra round or explains that none is available. The one flag drives every branch: it picks
 * the title and which body texts appear, and it decides whether the second button is shown. With
 * `canDoExtra` true the order is title, text 1, text 2, then both buttons. With it false the order
 * is the no-extra title, texts 2, 3 and 4, then only the first button.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jallalix.android.util.R as UtilR
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * `dismiss` serves both as the modal's own close action and as the handler for the first button.
 * `extra` can only be reached when `canDoExtra` is true.
 */
@Composable
fun CertificationEagerBeaverModal(
    dismiss: () -> Unit,
    canDoExtra: Boolean,
    extra: () -> Unit,
) {
    val context = LocalContext.current
    // Centre alignment applies to every child, so the image and texts line up on the same axis.
    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image takes 65% of the modal's width, and FillWidth scales its height to keep the
        // aspect ratio.
        Image(
            painter = painterResource(R.drawable.img_eager_beaver),
            contentDescription = "beaver",
            modifier = Modifier
                .fillMaxWidth(0.65f)
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            contentScale = ContentScale.FillWidth,
        )
        // The title string is picked by the same flag that controls the optional paragraphs below,
        // so the heading always matches the body that follows.
        Text(
            text = if (canDoExtra) {
                stringResource(UtilR.string.certification_eager_beaver_title)
            } else {
                stringResource(UtilR.string.certification_eager_beaver_title_no_extra)
            },
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_16))
                .padding(horizontal = dimensionResource(R.dimen.padding_vertical_32)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h2
        )
        // Text 1 appears only when the extra round is offered.
        if (canDoExtra) {
            Text(
                text = stringResource(UtilR.string.certification_eager_beaver_text_1),
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1a
            )
        }
        // Text 2 is the one paragraph shown in both states.
        Text(
            text = stringResource(UtilR.string.certification_eager_beaver_text_2),
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )
        // Texts 3 and 4 take the place of text 1 when there is no extra round, so the body is
        // never left with only a single paragraph.
        if (!canDoExtra) {
            Text(
                text = stringResource(UtilR.string.certification_eager_beaver_text_3),
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1a
            )
            Text(
                text = stringResource(UtilR.string.certification_eager_beaver_text_4),
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1a
            )
        }
        // This adds 8 to the 24 of bottom padding already on the last text above it.
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_8)))
        // This button calls `dismiss` directly, so pressing it has the same effect as closing the
        // modal.
        CalvevanStandardButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = dismiss,
            text = stringResource(UtilR.string.certification_eager_beaver_btn_tomorrow),
            colors = CalvevanButtonDefaults.defaultButtonColors()
        )
        // The outlined button fires `extra`, and its top padding separates it from the filled
        // button.
        if (canDoExtra) {
            CalvevanStandardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                onClick = extra,
                text = stringResource(UtilR.string.certification_eager_beaver_btn_extra),
                colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                border = CalvevanButtonDefaults.outlineBorder(color = Color(0xFFE5E5E5)),
            )
        }
        // The trailing spacer keeps the last button clear of the modal's bottom edge.
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_24)))
    }
}
