/*
 * Shows a confirmation dialog before a learning session is closed. The dialog stacks an
 * illustration, a title, a description and one outline button inside a StandardModal. Pressing the
 * button calls confirm, and cancel is passed to the modal as its dismiss action, so the caller
 * decides what each outcome does.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Holds no state of its own, so the caller must close the dialog from within confirm or cancel.
 */
@Composable
fun AskToConfirmCloseSession(
    confirm: () -> Unit,
    cancel: () -> Unit
) {
    // Cancel is wired only through dismiss, because the column below has no cancel button of its
    // own.
    StandardModal(dismiss = cancel) {
        // Children are stacked from the top and centred, so the image at 90% width and the padded
        // texts sit in the middle.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // FillWidth scales the drawable to 90% of the column width and lets its height follow
            // the aspect ratio.
            Image(
                painterResource(xyz.calvevan.theme.R.drawable.img_kiki_index_up_on_light),
                contentDescription = "sweating octopus",
                modifier = Modifier.fillMaxWidth(0.9f).padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium)),
                contentScale = ContentScale.FillWidth
            )
            // The two chained padding modifiers add up, giving the title space below it and a
            // wider inset on each side.
            Text(
                text = stringResource(jallalix.android.util.R.string.learning_session_close_title),
                modifier = Modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium)).padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_large)),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.calvevanTypography.h3
            )
            Text(
                text = stringResource(jallalix.android.util.R.string.learning_session_close_description),
                modifier = Modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_large)).padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1a
            )
            // The button spans the full width and uses outline colours with a minor border colour
            // from the custom scheme.
            CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard)),
                text = stringResource(jallalix.android.util.R.string.btn_stop_for_now),
                onClick = confirm,
                colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor)
            )
        }
    }
}
