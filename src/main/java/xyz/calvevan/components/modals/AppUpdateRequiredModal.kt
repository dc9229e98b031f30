/*
 * Shows a modal telling the user the app must be updated, with an illustration, a centered title
 * and a single button. The button builds a view intent for the store listing of the given
 * applicationId and starts it with the composition's context. Closing the modal is left to the
 * dismiss callback handed to StandardModal.
 */
package xyz.calvevan.components.modals

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

@Composable
fun AppUpdateRequiredModal(dismiss: () -> Unit, applicationId: String) {
    // Read here because composition locals can only be read during composition, not inside the
    // onClick lambda.
    val context = LocalContext.current

    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes 90% of the modal's width, and FillWidth scales the image so its height follows its
        // aspect ratio.
        Image(
            modifier = Modifier
				.fillMaxWidth(0.9f)
				.padding(bottom = dimensionResource(R.dimen.padding_medium)),
            painter = painterResource(id = R.drawable.img_kiki_index_up_on_light),
            contentScale = ContentScale.FillWidth,
            contentDescription = "sweating octopus"
        )

        // The title and button strings come from the jallalix util module's resources, while the
        // dimensions and drawable come from the theme R.
        Text(
            text = stringResource(jallalix.android.util.R.string.app_update_modal_title),
            modifier = Modifier
				.padding(bottom = dimensionResource(R.dimen.padding_medium))
				.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
            style = MaterialTheme.calvevanTypography.h3,
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center
        )

        // Clicking only opens the listing and does not call dismiss. For applicationId
        // "com.example.app" the URI ends in "?id=com.example.app".
        CalvevanStandardButton(
            text = stringResource(jallalix.android.util.R.string.app_update_modal_btn),
            modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = dimensionResource(R.dimen.padding_medium)),
            onClick = {
                val goToMarket = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$applicationId")
                )

                context.startActivity(goToMarket)
            }
		)
    }
}
