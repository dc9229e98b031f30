/*
 * Maps a navigation destination to WhatsNewScreen, whose exits lead home, to the global challenge,
 * to smart or path sessions or to the map with shelf; no back action is passed.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.experiments.news.WhatsNewScreen

class WhatsNewDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // Five positional callbacks are passed, and their order must match WhatsNewScreen's
        // parameters.
        WhatsNewScreen(
            navActions.navigateToHome,
            navActions.navigateToGlobalChallenge,
            navActions.navigateToSmartSession,
            navActions.navigateToPathSession,
            navActions.navigateToMapWithShelf
        )
    }
}
