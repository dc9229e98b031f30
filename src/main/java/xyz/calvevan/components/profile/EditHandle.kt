/*
 * Builds a Compose text field for changing the user's handle, driven by an EditHandleViewModel
 * held inside EditHandleState. Both composables collect three flows from that view model (a
 * checking flag, the account, and the pending new handle) and show the pending handle while
 * editing, or otherwise the account's active handle. Gaining focus calls startEditHandle, losing
 * it calls stopEditHandle, typing calls updateNewHandleText, and a keyed effect calls checkHandle
 * once typing pauses. EditHandle can commit the handle itself through the keyboard Done action or
 * a confirm dialog, while EditHandleExternallyManagedSave only reports availability and leaves
 * saving to its caller.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DoNotDisturb
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.ConfirmDialog
import xyz.calvevan.dto2.account.HandleUnavailableReason
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import jallalix.android.util.R as UtilR
import xyz.calvevan.theme.R as ThemeR

/**
 * The Hilt view model is fetched from the nearest ViewModelStoreOwner on every composition, but
 * remember has no keys, so the first EditHandleState built here, together with its
 * showConfirmHandleDialog flow, is kept across recompositions.
 */
@Composable
fun rememberEditHandleState(): EditHandleState {
    val viewModel = hiltViewModel<EditHandleViewModel>()
    return remember { EditHandleState(viewModel) }
}

/**
 * Self-contained editor: it confirms the handle through its own dialog or Done action, and clears
 * focus whenever the view model drops the pending handle.
 */
@Composable
fun EditHandle(
    modifier: Modifier = Modifier,
    state: EditHandleState = rememberEditHandleState(),
) {
    // The account flow is not a StateFlow, so it needs an initial null; until it emits, the field
    // falls back to an empty string.
    val checkingHandle by state.viewModel.checkingHandle.collectAsState()
    val account by state.viewModel.account.collectAsState(initial = null)
    val newHandle by state.viewModel.newHandle.collectAsState()
    val focusManager = LocalFocusManager.current
    val showConfirmHandleDialog by state.showConfirmHandleDialog.collectAsState()

    // Only validate AFTER user stops typing, not while they're actively typing
    // This check runs ONLY when the text changes
    LaunchedEffect(newHandle?.handle) {
        // Because the effect is keyed on the handle text, each keystroke cancels the running
        // coroutine along with its delay. For example, typing "a" and then "ab" within 800 ms
        // leads to a single checkHandle call for "ab". Null or blank text never triggers a check.
        if (!(newHandle?.handle.isNullOrBlank())) {
            delay(800) // Wait for user to stop typing before showing errors
            state.viewModel.checkHandle()
        }
    }

    // Clear focus when edit mode is exited
    LaunchedEffect(newHandle) {
        // This is keyed on the whole newHandle value, so it also reruns when only the availability
        // fields change, but focus is cleared only once editing has ended and the value is null.
        if (newHandle == null) {
            focusManager.clearFocus()
        }
    }

    // Both buttons hide the dialog first so it does not reappear on the next recomposition. Cancel
    // then ends editing through stopEditHandle, and confirm hands the pending handle to
    // useHandleAsync. The "????" in the title shows only if the pending handle is already null.
    if (showConfirmHandleDialog) {
        ConfirmDialog(
            onCancel = {
                state.hideConfirmDialog()
                state.viewModel.stopEditHandle()
            },
            onConfirm = {
                state.hideConfirmDialog()
                state.viewModel.useHandleAsync()
            },
            title = stringResource(
                R.string.edit_handle_dialog_confirm_handle_change,
                newHandle?.handle ?: "????",
            ),
            description = stringResource(R.string.edit_handle_dialog_confirm_handle_change_description),
            confirmText = stringResource(UtilR.string.btn_switch),
            cancelText = stringResource(UtilR.string.btn_cancel),
            confirmDanger = true,
        )
    }

    //MAIN COMPOSABLE
    TextField(
        value = newHandle?.handle ?: account?.activeHandle ?: "",
        onValueChange = state.viewModel::updateNewHandleText,
        modifier = modifier
            .onFocusChanged {
                // Focus drives the edit session. Clearing focus, whether from the Previous action
                // or from the effect above, therefore also runs stopEditHandle.
                if (it.isFocused) {
                    state.viewModel.startEditHandle()
                } else {
                    state.viewModel.stopEditHandle()
                }
            }
            .border(
                width = dimensionResource(id = ThemeR.dimen.border_thin),
                color = MaterialTheme.colorScheme.onBackground,
                shape = MaterialTheme.calvevanShapes.pillShape,
            ),
        shape = MaterialTheme.calvevanShapes.pillShape,
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
        ),
        textStyle = MaterialTheme.typography.titleLarge.copy(
            textAlign = TextAlign.Center,
        ),
        placeholder = {
            if (newHandle == null) {
                // Material3 shows the placeholder only when the field's value is empty, so this
                // hint appears only when nothing is being edited and the account has no active
                // handle, or has not loaded yet.
                Text(
                    stringResource(R.string.edit_handle_placeholder),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                )
            }
        },
        trailingIcon = {
            when {
                // The order of the branches sets priority. While a check runs, the spinner hides
                // any earlier result. If a handle is pending with available not true and no reason
                // set, no branch matches and no icon is drawn.
                checkingHandle -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(dimensionResource(id = ThemeR.dimen.icon_small)),
                    )
                }

                // The same available flag switches the IME action to Done, whose handler calls
                // useHandleAsync directly. Otherwise the action is Previous, which only clears
                // focus and so ends editing.
                newHandle?.available == true -> {
                    Icon(
                        Icons.Default.CheckCircle,
                        contentDescription = "Available",
                        tint = MaterialTheme.calvevanColorScheme.positiveColor,
                    )
                }

                newHandle?.unavailableReason == HandleUnavailableReason.TAKEN -> {
                    Icon(
                        Icons.Default.Cancel,
                        contentDescription = "Not available",
                        tint = MaterialTheme.calvevanColorScheme.negativeColor,
                    )
                }

                newHandle?.unavailableReason == HandleUnavailableReason.PROFANITY -> {
                    Icon(
                        Icons.Default.DoNotDisturb,
                        contentDescription = "Edit handle",
                        tint = MaterialTheme.calvevanColorScheme.negativeColor,
                    )
                }

                // Reasons without their own branch, such as ERROR, INVALID, TOO_SHORT,
                // CONTAINS_SPACES and RATE_LIMIT, all get the generic error icon here.
                newHandle?.unavailableReason != null -> {
                    // Catch all for any other errors
                    Icon(
                        Icons.Default.Error, contentDescription = "Edit handle",
                        tint = MaterialTheme.calvevanColorScheme.negativeColor,
                    )
                }

                // This case is reached only when not editing and not checking, so the pencil shows
                // just in the idle state.
                newHandle == null -> {
                    Icon(
                        Icons.Default.Edit, contentDescription = "Edit handle",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(autoCorrect = false, imeAction = if (newHandle?.available == true) ImeAction.Done else ImeAction.Previous),
        keyboardActions = KeyboardActions(
            onDone = { state.viewModel.useHandleAsync() },
            onPrevious = { focusManager.clearFocus() },
        ),
        singleLine = true,
    )
}


/**
 * This variant has no confirm dialog, no keyboard actions and no focus-clearing effect, so the
 * caller must commit the handle through state.viewModel. Colors and border width can be
 * overridden, and a status line below the field explains the result.
 */
@Composable
fun EditHandleExternallyManagedSave(
    modifier: Modifier = Modifier,
    state: EditHandleState = rememberEditHandleState(),
    containerColor: Color = MaterialTheme.colorScheme.background,
    borderColor: Color = MaterialTheme.colorScheme.onBackground,
    borderWidth: Dp = dimensionResource(id = ThemeR.dimen.border_medium_thick),
    textColor: Color = MaterialTheme.colorScheme.onBackground,
    placeholderColor: Color = MaterialTheme.calvevanColorScheme.onBackgroundPlaceholder,
) {

    val checkingHandle by state.viewModel.checkingHandle.collectAsState()
    val account by state.viewModel.account.collectAsState(initial = null)
    val newHandle by state.viewModel.newHandle.collectAsState()

    // Only validate AFTER user stops typing, not while they're actively typing
    LaunchedEffect(newHandle?.handle) {
        // This is the same 800 ms restartable debounce as in EditHandle, keyed on the handle text,
        // so only the last text in a burst of typing is checked.
        if (!newHandle?.handle.isNullOrBlank()) {
            delay(800) // Wait for user to stop typing before showing errors
            state.viewModel.checkHandle()
        }
    }

    // Aligning the column to End keeps the status text flush with the field's trailing edge.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
    ) {
        TextField(
            value = newHandle?.handle ?: account?.activeHandle ?: "",
            onValueChange = state.viewModel::updateNewHandleText,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // As in EditHandle, focus starts and stops the edit session; nothing here
                    // clears focus on its own.
                    if (it.isFocused) {
                        state.viewModel.startEditHandle()
                    } else {
                        state.viewModel.stopEditHandle()
                    }
                }
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = MaterialTheme.calvevanShapes.pillShape
                )
                .padding(
                    start = dimensionResource(id = ThemeR.dimen.padding_horizontal_16),
                    end = dimensionResource(id = ThemeR.dimen.padding_horizontal_8)
                ),
            shape = MaterialTheme.calvevanShapes.pillShape,
            colors = TextFieldDefaults.colors(
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                focusedContainerColor = containerColor,
                unfocusedContainerColor = containerColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            ),
            textStyle = MaterialTheme.calvevanTypography.h3,
            placeholder = {
                if (newHandle == null) {
                    // This hint appears only when the field's value is empty and no edit is in
                    // progress, and it takes the h3 style so it lines up with the typed text.
                    Text(
                        stringResource(R.string.edit_handle_placeholder),
                        color = MaterialTheme.calvevanColorScheme.onBackgroundPlaceholder,
                        style = MaterialTheme.calvevanTypography.h3
                    )
                }
            },
            trailingIcon = {
                when {
                    // The branches are checked in the same order as in EditHandle, but there is no
                    // idle branch, so no icon is drawn when no handle is pending.
                    checkingHandle -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(dimensionResource(id = ThemeR.dimen.icon_small)),
                        )
                    }

                    newHandle?.available == true -> {
                        Image(
                            painterResource(id = ThemeR.drawable.ic_check),
                            contentDescription = "Available",
                            modifier = Modifier
                                .size(dimensionResource(id = ThemeR.dimen.icon_small))
                        )
                    }

                    // TAKEN, PROFANITY and the catch-all all draw the same alert drawable; only
                    // the status text below tells them apart.
                    newHandle?.unavailableReason == HandleUnavailableReason.TAKEN -> {
                        Image(
                            painterResource(id = ThemeR.drawable.ic_alert),
                            contentDescription = "Not available",
                            modifier = Modifier
                                .size(dimensionResource(id = ThemeR.dimen.icon_small))
                        )
                    }

                    newHandle?.unavailableReason == HandleUnavailableReason.PROFANITY -> {
                        Image(
                            painterResource(id = ThemeR.drawable.ic_alert),
                            contentDescription = "Edit handle",
                            modifier = Modifier
                                .size(dimensionResource(id = ThemeR.dimen.icon_small))
                        )
                    }

                    newHandle?.unavailableReason != null -> {
                        // Catch all for any other errors
                        Image(
                            painterResource(id = ThemeR.drawable.ic_alert),
                            contentDescription = "Edit handle",
                            modifier = Modifier
                                .size(dimensionResource(id = ThemeR.dimen.icon_small)),
                        )
                    }
                }
            },
            singleLine = true,
        )

        // The text ignores checkingHandle, so the previous result stays visible while a new check
        // runs. INVALID reuses the taken message. With no pending handle, or no reason set, the
        // line is empty, and it is then drawn in the negative color but shows nothing.
        Text(
            text = when {
                newHandle?.available == true -> stringResource(R.string.edit_handle_free)
                newHandle?.unavailableReason == HandleUnavailableReason.TAKEN -> stringResource(R.string.edit_handle_taken)
                newHandle?.unavailableReason == HandleUnavailableReason.PROFANITY -> stringResource(
                    R.string.edit_handle_swear
                )

                newHandle?.unavailableReason == HandleUnavailableReason.ERROR -> stringResource(
                    R.string.edit_handle_error
                )
                newHandle?.unavailableReason == HandleUnavailableReason.INVALID -> stringResource(R.string.edit_handle_taken)
                newHandle?.unavailableReason == HandleUnavailableReason.TOO_SHORT -> stringResource(
                    R.string.edit_handle_too_short
                )

                newHandle?.unavailableReason == HandleUnavailableReason.CONTAINS_SPACES -> stringResource(
                    R.string.edit_handle_contains_spaces
                )

                newHandle?.unavailableReason == HandleUnavailableReason.RATE_LIMIT -> stringResource(
                    R.string.edit_handle_rate_limit
                )

                else -> ""
            },
            modifier = Modifier
                .padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
            color = if (newHandle?.available == true) MaterialTheme.calvevanColorScheme.positiveColor
            else MaterialTheme.calvevanColorScheme.negativeColor,
            style = MaterialTheme.calvevanTypography.p3,
        )
    }
}
