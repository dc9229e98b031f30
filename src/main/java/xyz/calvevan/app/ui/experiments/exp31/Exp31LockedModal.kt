/*
 * Shows a horizontally centred modal with a beaver image, a headline, a description and an
 * outlined close button. Dismissing the modal and tapping the button both call the same back
 * callback, so the caller alone decides what leaving means. Spacing and text sizes come from
 * shared theme dimension and typography resources.
 */
package xyz.calvevan.app.ui.experiments.exp31

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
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

import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.theme.calvevanTypography

@Composable
fun Exp31LockedModal(back: () -> Unit) {
    // back is passed as dismiss here and as onClick below, so closing by either route runs the
    // same caller code.
    StandardModal(dismiss = back, horizontalAlignment = Alignment.CenterHorizontally) {
        // fillMaxWidth(.65f) gives the image 65% of the available width, and FillWidth scales its
        // height to keep the aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxWidth(.65f)
                .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)),
            painter = painterResource(id = R.drawable.exp_31_img_beaver),
            contentDescription = "beaver",
            contentScale = ContentScale.FillWidth,
        )
        // The two padding calls stack, adding bottom spacing and a horizontal inset. The primary
        // colour sets the headline apart from the description.
        Text(
            modifier = Modifier
                .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16))
                .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_large)),
            text = stringResource(R.string.exp_31_hold_your_horses),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.calvevanTypography.h2
        )
        // No colour is set, so the description takes the surrounding content colour. Its larger
        // bottom gap separates the text from the button.
        Text(
            modifier = Modifier
                .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_32))
                .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_large)),
            text = stringResource(R.string.exp_31_hold_your_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1
        )
        // The outline colour is read from LocalContentColor during composition, so the border
        // matches the current content colour. The label comes from a string resource in a separate
        // utility module.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium)),
            onClick = back,
            text = stringResource(jallalix.android.util.R.string.btn_close),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = LocalContentColor.current)
        )
    }
}
