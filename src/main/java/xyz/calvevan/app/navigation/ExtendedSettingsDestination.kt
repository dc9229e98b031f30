/*
 * Shows the extended settings screen and binds each of its five callbacks to a member of the
 * navigation actions. As a result, every way out of that screen goes through the one object passed
 * to the constructor.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.settings.ExtendedSettingsScreen

class ExtendedSettingsDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each argument is a navigation value passed without being called, so the screen decides
        // when to run it.
        ExtendedSettingsScreen(
            onBack = navActions.back,
            attachEmail = navActions.navigateToAttachEmail,
            activityLog = navActions.navigateToActivityLog,
            progressLog = navActions.navigateToProgressLog,
            pathwayDebug = navActions.navigateToPathProgressDebugLog
        )
    }
}
