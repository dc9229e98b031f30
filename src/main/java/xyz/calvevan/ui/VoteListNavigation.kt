/*
 * Opens the "vote_list" route when invoked, restoring any state saved when it was earlier popped
 * with saveState.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

internal class VoteListNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("vote_list") {
            launchSingleTop = true
            restoreState = true
        }
    }
}
