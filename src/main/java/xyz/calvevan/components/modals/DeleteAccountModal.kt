/*
 * Builds the account-deletion confirmation modal: a title, two explanatory paragraphs, a labelled
 * switch and two full-width buttons, emitted in that order as StandardModal content. The only
 * local state is the remembered switch value, which gates the delete button, while the caller
 * decides what deletion and dismissal do.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jallalix.android.util.R as UtilR
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanTypography

/**
 * Because the switch state is held with remember rather than saved, it starts false each time the
 * modal enters composition. doDelete runs with no check beyond the button's enabled flag.
 */
@Composable
fun DeleteAccountModal(
    dismiss: () -> Unit,
    doDelete: () -> Unit
) {
    // The delete button stays disabled until the user flips the confirmation switch.
    val confirmed = remember { mutableStateOf(false) }

    // The same dismiss callback goes both to StandardModal and to the cancel button at the bottom.
    StandardModal(
        dismiss = dismiss
    ) {
        // The padding is applied after fillMaxWidth, so the title's text area is the full width
        // minus 32 on each side, 24 below the modal's top edge.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_32)),
            text = stringResource(R.string.delete_account_title),
            style = MaterialTheme.calvevanTypography.h2,
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center
        )
        // The first paragraph sits 32 below the title, while the second follows it by only 8.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_32))
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16)),
            text = stringResource(R.string.delete_account_description_1),
            style = MaterialTheme.calvevanTypography.p2,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_8))
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16)),
            text = stringResource(R.string.delete_account_description_2),
            style = MaterialTheme.calvevanTypography.p2,
            textAlign = TextAlign.Center
        )
        // With Top alignment, the 8 top padding on the label shifts it down relative to the
        // switch.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_24)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1F) gives the label all the width the switch leaves unused, so long text
            // wraps instead of crowding the switch.
            Text(
                modifier = Modifier
                    .weight(1F)
                    .padding(
                        end = dimensionResource(ThemeR.dimen.padding_horizontal_16),
                        top = dimensionResource(ThemeR.dimen.padding_vertical_8)
                    ),
                text = stringResource(R.string.delete_account_confirm),
                style = MaterialTheme.calvevanTypography.p3,
                textAlign = TextAlign.Left
            )
            // Writing confirmed here triggers recomposition, which re-reads the delete button's
            // enabled flag below.
            Switch(
                checked = confirmed.value,
                onCheckedChange = { confirmed.value = it }
            )
        }
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_24)),
            text = stringResource(UtilR.string.btn_delete_account),
            onClick = doDelete,
            enabled = confirmed.value,
        )
        // Cancel is always enabled and calls dismiss without resetting confirmed.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_16)),
            text = stringResource(UtilR.string.btn_cancel),
            onClick = dismiss
        )
    }
}
