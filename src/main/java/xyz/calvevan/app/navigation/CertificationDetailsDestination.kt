/*
 * Maps a navigation destination to the certification details screen, which receives just the back
 * action from MainNavActions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.profile.certification.CertificationDetails

class CertificationDetailsDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // Only the back callback is passed, and nothing is read from the back stack entry.
        CertificationDetails(
            navActions.back,
        )
    }
}
