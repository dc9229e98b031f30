/*
 * Shows the content edits screen for this destination and gives it only the back action from the
 * navigation actions the class was built with.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.settings.Edits

class EditsDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Edits calls its parameter navigateBack, so the back value is passed under that name.
        Edits(navigateBack = navActions.back)
    }
}
