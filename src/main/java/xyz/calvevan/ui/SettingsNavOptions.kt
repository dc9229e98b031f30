/*
 * Reuses a settings screen already on top and restores any previously saved state.
 */
package xyz.calvevan.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to the settings screen.
 */
internal object SettingsNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
