package xyz.calvevan.ui

import androidx.navigation.NavHostController

/**
 * Navigates to the login screen, optionally replacing the current destination.
 */
internal class NavigateToLoginAction(
    private val navController: NavHostController,
) : (Boolean) -> Unit {
    /**
     * Route must match the "login" destination declared in the graph exactly.
     */
    override fun invoke(replaceCurrent: Boolean) {
        navController.navigate(
            route = "login",
            builder = LoginNavOptions(replaceCurrent, navController),
        )
    }
}
