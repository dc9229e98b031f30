/*
 * Maps a second navigation destination to the same LearningSession composable with the same seven
 * MainNavActions callbacks, so both routes build it identically.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.session.LearningSession

class LearningSessionSecondDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // Callbacks go in the same positional order as in LearningSessionDestination, so keep the
        // two in step when the signature changes.
        LearningSession(
            navActions.back,
            navActions.navigateToProfile,
            navActions.navigateToProfileEdit,
            navActions.navigateToAttachEmail,
            navActions.navigateToSettings,
            navActions.navigateToExpCraneJourney,
            navActions.navigateToHowWhyResult
        )
    }
}
