package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanTypography

/**
 * The profile's own user gets a prompt and a button that calls toMap. Anyone else gets one message
 * naming the handle, which is read only in that branch.
 */
@Composable
fun PublicProfilePathListEmpty(
    modifier: Modifier = Modifier,
    isLoggedInUser: Boolean,
    toMap: () -> Unit,
    handle: String?,
) {
    // The caller's modifier sets the area, and Box centres whichever branch is shown within it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (isLoggedInUser) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.public_profile_path_list_empty_me),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
                    textAlign = TextAlign.Center,
                )

                StandardButton(
                    onClick = toMap,
                    text = stringResource(R.string.btn_get_started),
                )
            }
        } else {
            // A null handle becomes the literal "Unknown handle", so the format string always
            // receives its one argument.
            Text(
                text = stringResource(
                    R.string.public_profile_path_list_empty_other,
                    handle ?: "Unknown handle"
                ),
                style = MaterialTheme.calvevanTypography.h4Normal.copy(fontStyle = FontStyle.Italic),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Centres the spinner within the bounds set by the caller's modifier.
 */
@Composable
fun PublicProfileLoading(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colors.primary)
    }
}
