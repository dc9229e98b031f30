/*
 * Maps a navigation destination to the daily challenge view, giving it back, the global
 * leaderboard route and a trailing lambda that opens the crane journey.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.experiments.craneGating7.GatingLockedType
import xyz.calvevan.components.challenge.DailyChallengeView
import xyz.calvevan.components.util.BackStackTreatment

class DailyChallengeDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        DailyChallengeView(
            navActions.back,
            navActions.navigateToGlobalLeaderboard
        ) {
            // The locked type CHALLENGE_BOARD and BackStackTreatment NONE are fixed here, so this
            // entry point always opens the journey in that mode.
            navActions.navigateToExpCraneJourney.invoke(
                GatingLockedType.CHALLENGE_BOARD,
                BackStackTreatment.NONE
            )
        }
    }
}
