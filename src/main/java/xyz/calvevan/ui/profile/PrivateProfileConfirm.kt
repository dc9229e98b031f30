/*
 * Decides what confirming a handle choice does, reading the pending handle and saved profile
 * states only when invoked; nothing happens while no handle is pending.
 */
package xyz.calvevan.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import xyz.calvevan.repo.model.UserProfileEntity

class PrivateProfileConfirm(
    private val newHandle: State<NewHandleState?>,
    private val privateProfile: State<UserProfileEntity?>,
    private val showConfirmHandleDialog: MutableState<Boolean>,
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        newHandle.value?.let { h ->
            when {
                // Replacing an existing handle asks for confirmation first, e.g. "b" marked
                // available while "a" is saved opens the dialog instead of applying it.
                h.available == true && h.handle != privateProfile.value?.handle && privateProfile.value?.handle != null -> {
                    showConfirmHandleDialog.value = true
                }
                // A first handle, when none is saved yet, is applied at once without the dialog.
                h.available == true && h.handle != privateProfile.value?.handle && privateProfile.value?.handle == null -> {
                    viewModel.useHandle()
                }
                else -> {
                    // Handles that are unavailable, not yet checked (available null) or equal to
                    // the saved one just end editing.
                    viewModel.stopEditHandle()
                }
            }
        }
    }
}
