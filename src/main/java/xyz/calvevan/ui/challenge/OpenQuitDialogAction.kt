/*
 * Shows the quit dialog by setting the shared showQuitDialog state to true. CloseQuitDialogAction
 * and ConfirmQuitAction set it back to false.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.runtime.MutableState

class OpenQuitDialogAction(
    private val showQuitDialog: MutableState<Boolean>,
): () -> Unit {

    override fun invoke() {
        showQuitDialog.value = true
    }

}
