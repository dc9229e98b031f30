/*
 * Supplies the options for the pre/post test route. It can pop the current destination
 * inclusively, keeps one copy on top, and never restores saved state.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to a pre/post test screen, optionally replacing the current destination.
 */
internal class PrePostTestNavOptions(
    private val replaceCurrent: Boolean,
    private val navController: NavHostController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        if (replaceCurrent) {
            // Requires a current destination, since !! throws when there is none.
            val current = navController.currentDestination!!
            builder.popUpTo(current.id, PrePostPopUpTo)
        }
        builder.launchSingleTop = true
        builder.restoreState = false
    }
}
