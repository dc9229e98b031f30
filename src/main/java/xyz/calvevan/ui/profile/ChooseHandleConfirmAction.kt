package xyz.calvevan.ui.profile

import androidx.compose.runtime.State
import xyz.calvevan.repo.model.UserProfileEntity

class ChooseHandleConfirmAction(
    private val newHandle: State<NewHandleState?>,
    private val privateProfile: State<UserProfileEntity?>,
    private val viewModel: ProfileViewModel
) : () -> Unit {
    /**
     * Does nothing when no handle check has produced a result yet.
     */
    override fun invoke() {
        newHandle.value?.let { h ->
            when {
                // An available handle that differs from the current one is applied with useHandle,
                // whether or not the profile already has a handle.
                h.available == true && h.handle != privateProfile.value?.handle && privateProfile.value?.handle != null -> {
                    // A different handle is already set: replace it with the new one
                    viewModel.useHandle()
                }
                h.available == true && h.handle != privateProfile.value?.handle && privateProfile.value?.handle == null -> {
                    viewModel.useHandle()
                }
                else -> {
                    // Unavailable, unknown, or unchanged handles just end editing.
                    viewModel.stopEditHandle()
                }
            }
        }
    }
}
