/*
 * Opens the "sync" route when invoked; if that route already tops the back stack, no second copy
 * is pushed.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

internal class SyncNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("sync") {
            launchSingleTop = true
            restoreState = true
        }
    }
}
