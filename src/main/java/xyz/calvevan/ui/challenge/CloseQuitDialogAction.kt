/*
 * Hides the quit dialog by setting the shared showQuitDialog state to false.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.runtime.MutableState

class CloseQuitDialogAction(
    private val showQuitDialog: MutableState<Boolean>,
): () -> Unit {

    override fun invoke() {
        showQuitDialog.value = false
    }

}
