/*
 * Shows the team management screen as a destination, passing it only the back action from the
 * navigation actions it holds.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.settings.ManageTeam

class ManageTeamDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back value is handed over uncalled, and ManageTeam calls it onBack.
        ManageTeam(onBack = navActions.back)
    }
}
