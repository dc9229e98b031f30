package xyz.calvevan.ui.challenge

import androidx.compose.runtime.State
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.NavActions

// Users without an e-mail have no account yet, so they are sent to account creation instead.
private class ProfileOrAccountAction(
    private val privateProfile: State<UserProfileEntity?>, private val navActions: NavActions
) : () -> Unit {
    override fun invoke() {
        when {
            // A profile that has not loaded yet (null) is treated like one without an e-mail, so
            // it also goes to account creation.
            privateProfile.value?.email == null -> navActions.navigateToAccountCreation()
            else -> navActions.navigateToProfile()
        }
    }
}
