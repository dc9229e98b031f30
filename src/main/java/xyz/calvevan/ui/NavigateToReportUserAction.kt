/*
 * Puts the handle into the report template, so abc yields report/abc, and pushes it without
 * restoring saved state.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

/**
 * Navigates to the user report screen.
 */
internal class NavigateToReportUserAction(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(handle: String) {
        navController.navigate(
            route = "report/{handle}".replace("{handle}", handle),
            builder = ReportUserNavOptions,
        )
    }
}
