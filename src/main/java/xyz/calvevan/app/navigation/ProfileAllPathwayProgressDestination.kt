/*
 * Shows the full pathway progress list with two links, back and the shelf map, both taken from the
 * navigation actions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.profile.ProfileAllPathwayProgress

class ProfileAllPathwayProgressDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // mapWithShelf reuses navigateToMapWithShelf, the same value that the predictions and
        // knowledge bank destinations pass.
        ProfileAllPathwayProgress(
            back = navActions.back,
            mapWithShelf = navActions.navigateToMapWithShelf
        )
    }
}
