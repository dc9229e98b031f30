/*
 * Supplies the navigation options for the login route. When replacing, it pops the current
 * destination inclusively before login is pushed.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to the login screen, optionally replacing the current destination.
 */
internal class LoginNavOptions(
    private val replaceCurrent: Boolean,
    private val navController: NavHostController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        if (replaceCurrent) {
            // Requires a current destination, since !! throws when there is none.
            val current = navController.currentDestination!!
            builder.popUpTo(current.id, LoginPopUpTo)
        }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
