/*
 * Shows the how-why result screen as a destination whose only link is the back action taken from
 * the navigation actions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.result.HowWhyResult

class HowWhyResultDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // HowWhyResult names its parameter back, unlike the onBack used by the settings screens.
        HowWhyResult(back = navActions.back)
    }
}
