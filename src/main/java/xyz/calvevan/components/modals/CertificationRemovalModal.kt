/*
 * Builds a centered confirmation dialog for removing a certification, stacking an illustration, a
 * title, an explanatory text and two full-width outline buttons inside StandardModal. The caller
 * supplies both actions: dismiss is handed to StandardModal and also wired to the cancel button,
 * while the confirm button calls only remove and never dismiss.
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

@Composable
fun CertificationRemovalModal(dismiss: () -> Unit, remove: () -> Unit) {

    // Horizontal centering comes from StandardModal, so the image, which does not span the full
    // width, sits in the middle.
    StandardModal(dismiss, Alignment.CenterHorizontally) {
        // The image takes 65% of the available width, and FillWidth scales its height to keep the
        // aspect ratio.
        Image(
            painter = painterResource(R.drawable.img_kiki_index_up_on_light),
            contentDescription = "kiki",
            modifier = Modifier
                .fillMaxWidth(.65f)
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            contentScale = ContentScale.FillWidth
        )
        // The two padding calls stack, giving 16 below and 32 on each side, so long titles wrap
        // before reaching the dialog edges.
        Text(
            text = stringResource(id = UtilR.string.certification_removal_title),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.calvevanTypography.h2,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_16))
                .padding(horizontal = dimensionResource(R.dimen.padding_vertical_32))
        )
        Text(
            text = stringResource(id = UtilR.string.certification_removal_text),
            style = MaterialTheme.calvevanTypography.p1a,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24))
        )
        // Its 24 top padding adds to the text's 24 bottom padding, leaving 48 between the text and
        // this button; it shares colours and border with the cancel button.
        CalvevanStandardButton(
            onClick = remove,
            text = stringResource(UtilR.string.certification_removal_btn_yes),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = Color(0xFFE5E5E5)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_vertical_24))
        )
        // The 16 top padding is the only gap between the two buttons.
        CalvevanStandardButton(
            onClick = dismiss,
            text = stringResource(id = UtilR.string.btn_cancel),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = Color(0xFFE5E5E5)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_vertical_16))
        )
        // Adds 24 below the cancel button, since the buttons themselves are padded only on top.
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_24)))
    }
}
