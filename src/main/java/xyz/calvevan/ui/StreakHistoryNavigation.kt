/*
 * Opens the "streak_history" route when invoked, and can be passed wherever a () -> Unit callback
 * is expected.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

internal class StreakHistoryNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("streak_history") {
            launchSingleTop = true
            restoreState = true
        }
    }
}
