/*
 * Shows the profile customization screen, imported from the components package rather than the app
 * ui packages, with the back action as its only callback.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.components.profile.ProfileCustomizationScreen

class ProfileCustomizationDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfileCustomizationScreen(back = navActions.back)
    }
}
