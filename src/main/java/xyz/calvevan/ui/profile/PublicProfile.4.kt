package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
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
 * Shows the hidden path-list state: the profile owner gets a prompt and an enable button, while
 * other viewers get a message naming the handle.
 */
@Composable
fun PublicProfilePathListHidden(
    modifier: Modifier = Modifier,
    isLoggedInUser: Boolean,
    enablePublicPathways: () -> Unit,
    handle: String?,
) {
    // The caller's modifier applies only to this outer Box.
    Box(
        contentAlignment = Alignment.Center,
            modifier = modifier
        ) {
        // The two branches are exact opposites, so exactly one of them renders.
        if (isLoggedInUser) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.public_profile_path_list_hidden_me),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.standard_padding)),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(
                        fontStyle = FontStyle.Italic
                    )
                )
                StandardButton(
                    onClick = enablePublicPathways,
                    text = stringResource(R.string.btn_enable)
                )

            }
        } else if (!isLoggedInUser) {
            // A null handle is replaced by this fixed text, which fills the format argument of the
            // hidden-list string.
            val notFoundMessage = "Unknown handle"
            Text(
                text = stringResource(
                    id = R.string.public_profile_path_list_hidden_other,
                    handle ?: notFoundMessage
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4Normal.copy(
                    fontStyle = FontStyle.Italic
                )
            )
        }
    }
}
