/*
 * Two composables that draw modal cards inside a platform Dialog window, sharing one card style:
 * full width, 12dp rounded corners, the theme's shelf surface colours and 8dp elevation.
 * ConfirmDialog stacks a title, a description, a divider and a row with cancel on the left and
 * confirm on the right. TooltipDialog turns a header and a description resource id into text and
 * closes through a single callback. The caller owns visibility: ConfirmDialog shows whenever it is
 * composed, while TooltipDialog also checks a visible flag.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors

/**
 * A two-button confirmation card. Both buttons accept clicks unless loading is true.
 * The default confirmText is resolved from resources during composition.
 */
@Composable
fun ConfirmDialog(
    cancel: () -> Unit,
    confirm: () -> Unit,
    title: String,
    description: String,
    confirmText: String = stringResource(id = R.string.dialog_btn_confirm),
    confirmDefault: Boolean = false,
    loading: Boolean = false
) {
    // Back presses and taps outside the card call cancel, the same callback as the cancel button,
    // and this path does not check loading.
    Dialog(onDismissRequest = cancel) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.calvevanColors.shelfSurface,
            contentColor = MaterialTheme.calvevanColors.onShelfSurface,
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier.padding(12.dp)
            ) {
                Text(title)
                Spacer(modifier = Modifier.height(20.dp))
                Text(description)
                Spacer(modifier = Modifier.height(8.dp))
                // The divider is drawn in the content colour so it matches the text above it on
                // the shelf surface.
                DividerWithColor(color = MaterialTheme.calvevanColors.onShelfSurface)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons are enabled. While loading is
                    // true, both buttons are disabled.
                    TextButtonBordered(
                        id = R.string.dialog_btn_cancel,
                        onClick = cancel,
                        enabled = !loading
                    )
                    // This weighted spacer takes all the spare width, which pushes confirm to the
                    // far right even though the row uses Arrangement.Start.
                    Spacer(modifier = Modifier.weight(1f))
                    // Confirm takes a ready string rather than a resource id, so callers can pass
                    // their own label or keep the default resolved from resources.
                    TextButtonBordered(
                        text = confirmText,
                        onClick = confirm,
                        enabled = !loading
                    )
                }
            }
        }
    }
}

/**
 * Shows a help card with a header and a selectable body; header and description are string
 * resource ids that are resolved with stringResource during composition, not literal text.
 */
@Composable
fun TooltipDialog(
    onDismissRequest: () -> Unit,
    header: Int,
    description: Int,
    visible: Boolean
) {
    // When visible is false, nothing is composed and no dialog window exists, so onDismissRequest
    // must set visible to false or the card stays open.
    if (visible) {
        Dialog(onDismissRequest = onDismissRequest) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = MaterialTheme.calvevanColors.shelfSurface,
                contentColor = MaterialTheme.calvevanColors.onShelfSurface,
                elevation = 8.dp
            ) {
                Column(
                    modifier = Modifier.padding(12.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // weight(1f) gives the header all the width the icon does not need, so a
                        // long header wraps instead of pushing the icon off the row.
                        Text(
                            stringResource(id = header),
                            Modifier
                                .padding(horizontal = 8.dp)
                                .padding(top = 16.dp)
                                .weight(1f),
                            style = MaterialTheme.typography.subtitle1
                        )
                        // A null contentDescription marks the icon as decorative for accessibility
                        // services.
                        Icon(
                            painterResource(R.drawable.ic_help_circle),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(8.dp)
                                .size(20.dp),
                            contentDescription = null,
                            tint = MaterialTheme.calvevanColors.onShelfSurface
                        )
                    }
                    // Only the description is inside the selection container, so users can copy
                    // the body text but not the header.
                    SelectionContainer {
                        Text(
                            stringResource(id = description),
                            Modifier
                                .padding(horizontal = 15.dp, vertical = 10.dp)
                        )
                    }
                    DividerWithColor(
                        Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.calvevanColors.onShelfSurface
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 8.dp, bottom = 8.dp)
                    ) {
                        // This spacer fills the row so the close button sits at the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        // Close uses the same onDismissRequest as an outside dismissal, so both
                        // ways of closing reach one handler.
                        TextButtonSimple(
                            id = R.string.dialog_btn_close,
                            onClick = onDismissRequest
                        )
                    }
                }
            }
        }
    }
}
