/*
 * Pushes the fixed settings route. SettingsNavOptions keeps one copy on top and restores any saved
 * state.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

/**
 * Navigates to the settings screen.
 */
internal class NavigateToSettingsAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "settings",
            builder = SettingsNavOptions,
        )
    }
}
