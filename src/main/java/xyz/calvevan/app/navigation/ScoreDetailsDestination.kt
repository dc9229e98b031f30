/*
 * Maps a navigation destination to ScoreDetails, providing back and a route to settings from
 * MainNavActions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.experiments.score.ScoreDetails

class ScoreDetailsDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {

        // Both callbacks go by position, with back first and settings second.
        ScoreDetails(
            navActions.back,
            navActions.navigateToSettings
        )
    }
}
