package xyz.calvevan.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to a public user profile.
 */
internal object PublicProfileNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Saved state is not restored, so another user's profile never shows stale state.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = false
    }
}
