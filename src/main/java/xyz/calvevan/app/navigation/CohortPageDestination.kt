/*
 * Maps a navigation destination to the cohort page, wiring back plus navigation to the map with
 * shelf, the profile and the global challenge.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.cohort.CohortPage

class CohortPageDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // Arguments are positional, so their order must match CohortPage's parameter order.
        CohortPage(
            navActions.back,
            navActions.navigateToMapWithShelf,
            navActions.navigateToProfile,
            navActions.navigateToGlobalChallenge

        )
    }
}
