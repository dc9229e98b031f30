/*
 * Renders a centered confirmation sheet with a title, an explanatory paragraph and two
 * side-by-side buttons. It holds no state: both outcomes go back to the caller through the suspend
 * and close lambdas, so hiding the sheet or doing the action is up to the caller.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.ui.common.StandardButton

/**
 * The caller's modifier reaches only the outer Column; the two texts build their own from a fresh
 * Modifier.
 */
@Composable
fun SuspendReview(
    modifier: Modifier = Modifier,
    suspend: () -> Unit,
    close: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title has standard padding below it, and the body has medium padding below it before
        // the buttons.
        Text(
            text = stringResource(R.string.learning_session_dialog_archive_title),
            style = MaterialTheme.typography.h4,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(R.dimen.standard_padding)
                ),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.learning_session_dialog_archive_text),
            style = MaterialTheme.typography.body1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(R.dimen.medium_padding)
                ),
            textAlign = TextAlign.Center,
        )
        // The row has no fillMaxWidth, so it wraps its buttons, and the centered Column then
        // centers the pair as a group.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Close comes first, so in left-to-right layouts the dismiss button sits left of the
            // confirm button.
            StandardButton(
                onClick = close,
                text = R.string.btn_close
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))
            // Confirming only invokes suspend and never calls close, so dismissing after
            // confirming is the caller's job.
            StandardButton(
                onClick = suspend,
                text = R.string.learning_session_dialog_archive_btn_confirm
            )
        }
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.large_padding)))
    }
}
