/*
 * Builds a user route by putting the handle into the template, so handle abc gives user/abc, then
 * navigates there.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

/**
 * Navigates to a public user profile.
 */
internal class NavigateToPublicProfileAction(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(handle: String) {
        navController.navigate(
            route = "user/{handle}".replace("{handle}", handle),
            builder = PublicProfileNavOptions,
        )
    }
}
