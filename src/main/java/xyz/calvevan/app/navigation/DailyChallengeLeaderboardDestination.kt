/*
 * Navigation destination that draws the daily challenge leaderboard screen. It ignores both its
 * animation scope and its back stack entry.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.components.challenge.DailyChallengeLeaderboard

internal class DailyChallengeLeaderboardDestination(private val navActions: MainNavActions) :
  NavGraphDestination {

  @Composable
  override operator fun invoke(
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The shared back, profile and settings actions from MainNavActions are passed straight
    // through as the screen's callbacks.
    DailyChallengeLeaderboard(
      back = navActions.back,
      profile = navActions.navigateToProfile,
      settings = navActions.navigateToSettings,
    )
  }
}
