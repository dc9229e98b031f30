/*
 * Maps a navigation destination to the add-certification screen, passing only the back action
 * taken from the shared MainNavActions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.profile.certification.AddCertificationScreen

class AddCertificationDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // Back is the only route this screen is given.
        AddCertificationScreen(
            navActions.back,
        )
    }
}
