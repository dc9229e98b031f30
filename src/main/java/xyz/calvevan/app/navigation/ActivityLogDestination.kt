/*
 * Makes the activity log screen a navigation destination, giving it the back action from the
 * navigation actions held by the class.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.settings.ActivityLog

class ActivityLogDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back value is passed without being called, so the screen decides when to run it.
        ActivityLog(onBack = navActions.back)
    }
}
