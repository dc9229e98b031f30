/*
 * Shows the settings screen with three links, back, email attachment and team management, each
 * taken from the navigation actions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.settings.SettingsScreen

class SettingsDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // attachEmail uses the same navigateToAttachEmail value as the extended settings
        // destination, so both settings screens lead to email attachment the same way.
        SettingsScreen(
            onBack = navActions.back,
            attachEmail = navActions.navigateToAttachEmail,
            manageTeam = navActions.navigateToManageTeam
        )
    }
}
