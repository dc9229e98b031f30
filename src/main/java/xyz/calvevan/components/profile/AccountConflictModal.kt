/*
 * Shows a modal for an account conflict, with a title, two description paragraphs, two option
 * cards and a cancel button stacked in order. Picking a card reports one
 * AccountConflictResolutionDto value through onSelect, while cancelling and dismissing the modal
 * both go through onDismiss. The composable keeps no state of its own; the caller decides what
 * happens after either callback, including whether to close the modal.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.basic.staticStateOf
import xyz.calvevan.components.screens.ButtonSetting
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import jallalix.android.util.R as AndroidR

/**
 * Stateless, so the caller owns visibility. onSelect does not call onDismiss, so the caller must
 * hide the modal after a choice if that is wanted.
 */
@Composable
fun AccountConflictModal(
    onDismiss: () -> Unit,
    email: String?,
    onSelect: (AccountConflictResolutionDto) -> Unit,
) {
    // The modal's own dismiss path and the cancel button below both get the same onDismiss, so the
    // caller cannot tell the two apart.
    StandardModal(dismiss = onDismiss) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(id = R.dimen.padding_vertical_32)
                ),
            text = stringResource(id = AndroidR.string.account_conflict_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(id = R.dimen.padding_vertical_24)
                ),
            text = stringResource(
                AndroidR.string.account_conflict_description_1,
                email.let { if (it == null) "" else " $it" }
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(id = R.dimen.padding_vertical_24)
                ),
            text = stringResource(AndroidR.string.account_conflict_description_2),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )

        // This card is labelled with the "remote" strings but sends KEEP_EXISTING. Keep the label
        // and the value in step if either changes. loading is fixed to staticStateOf(false) here
        // and nothing in this file changes it.
        ButtonSetting(
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = R.dimen.padding_vertical_surfaces)
                ),
            title = stringResource(AndroidR.string.account_conflict_resolution_remote_title),
            description = stringResource(AndroidR.string.account_conflict_resolution_remote_description),
            loading = staticStateOf(false),
            boxColor = MaterialTheme.calvevanColorScheme.boxColor,
            onBoxColor = MaterialTheme.calvevanColorScheme.onBoxColor,
            lineOnBoxColor = MaterialTheme.calvevanColorScheme.lineOnBoxColor,
            buttonText = stringResource(AndroidR.string.btn_use_this),
            onClick = { onSelect(AccountConflictResolutionDto.KEEP_EXISTING) }
        )

        // This card is labelled with the "local" strings and sends KEEP_ANONYMOUS. Its smaller
        // bottom padding sets the gap before the cancel button.
        ButtonSetting(
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = R.dimen.padding_vertical_20)
                ),
            title = stringResource(AndroidR.string.account_conflict_resolution_local_title),
            description = stringResource(AndroidR.string.account_conflict_resolution_local_description),
            loading = staticStateOf(false),
            boxColor = MaterialTheme.calvevanColorScheme.boxColor,
            onBoxColor = MaterialTheme.calvevanColorScheme.onBoxColor,
            lineOnBoxColor = MaterialTheme.calvevanColorScheme.lineOnBoxColor,
            buttonText = stringResource(AndroidR.string.btn_use_this),
            onClick = { onSelect(AccountConflictResolutionDto.KEEP_ANONYMOUS) }
        )

        // This is the only full-width button. It is outlined in lineOnBoxColor to match the card
        // lines above.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth(),
            onClick = onDismiss,
            text = stringResource(AndroidR.string.btn_cancel),
            colors = CalvevanButtonDefaults.defaultSessionButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.lineOnBoxColor),
        )
    }
}
