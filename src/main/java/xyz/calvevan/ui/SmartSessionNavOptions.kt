package xyz.calvevan.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to a smart learning session.
 */
internal object SmartSessionNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * A new session never restores saved state from an earlier one.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = false
    }
}
