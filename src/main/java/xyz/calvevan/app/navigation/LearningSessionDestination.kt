/*
 * Maps a navigation destination to LearningSession, passing back and the routes to profile,
 * profile edit, attach email, settings, the crane journey and the how-why result.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.session.LearningSession

class LearningSessionDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // Seven callbacks go by position, so a reorder in LearningSession's signature would
        // silently swap routes of matching type.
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
