/*
 * Keeps a single profile copy on top and restores state saved for it earlier.
 */
package xyz.calvevan.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to the profile screen.
 */
internal object ProfileNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
