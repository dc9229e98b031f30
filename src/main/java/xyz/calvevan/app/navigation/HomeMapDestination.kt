/*
 * Maps a navigation destination to the home map, which is handed the routes for smart and path
 * sessions, orb preview, navigateToExpWhatsNew and navigateToExpScore.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.map.HomeMap

class HomeMapDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {

        // Arguments are positional, so keep this order in step with HomeMap's parameters.
        HomeMap(
            navActions.navigateToSmartSession,
            navActions.navigateToPathSession,
            navActions.navigateToOrbPreview,
            navActions.navigateToExpWhatsNew,
            navActions.navigateToExpScore
        )
    }
}
