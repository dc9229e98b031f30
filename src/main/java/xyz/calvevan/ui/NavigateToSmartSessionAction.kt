/*
 * Pushes the fixed learn_smart route with options that keep a single copy on top and skip state
 * restoration.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

/**
 * Navigates to a smart learning session.
 */
internal class NavigateToSmartSessionAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "learn_smart",
            builder = SmartSessionNavOptions,
        )
    }
}
