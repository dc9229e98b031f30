/*
 * Shows the full list of pathway predictions and connects its back, pathway review session and
 * shelf map callbacks to the navigation actions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.profile.ProfileAllPathwayPredictions

class ProfileAllPathwayPredictionsDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // pathwayReviewSession and mapWithShelf take the same action values that the knowledge
        // bank destination passes for those links.
        ProfileAllPathwayPredictions(
            back = navActions.back,
            pathwayReviewSession = navActions.navigateToPathReviewSession,
            mapWithShelf = navActions.navigateToMapWithShelf
        )
    }
}
