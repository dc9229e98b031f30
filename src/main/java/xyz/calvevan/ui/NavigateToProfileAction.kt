/*
 * Pushes the fixed profile route, using ProfileNavOptions so a profile already on top is not
 * duplicated.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

/**
 * Navigates to the profile screen.
 */
internal class NavigateToProfileAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "profile",
            builder = ProfileNavOptions,
        )
    }
}
