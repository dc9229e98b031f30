/*
 * Syncs pending local profile changes, then always navigates to the home screen.
 */
package xyz.calvevan.ui.profile

import androidx.compose.runtime.State
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.NavActions

class PrivateProfileSync(
    private val privateProfile: State<UserProfileEntity?>,
    private val viewModel: ProfileViewModel,
    private val navActions: NavActions
) : () -> Unit {
    override fun invoke() {
        // Sync runs only when a local change is recorded; a missing profile skips it.
        if (privateProfile.value?.lastLocalChange != null) {
            viewModel.sync()
        }
        navActions.navigateToHome()
    }
}
