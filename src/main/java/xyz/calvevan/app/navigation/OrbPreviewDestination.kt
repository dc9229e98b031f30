/*
 * Navigation destination that shows the orb preview, with playback active, for the orb id carried
 * in the back stack entry's arguments.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import java.util.UUID
import xyz.calvevan.components.screens.preview.OrbPreview

internal class OrbPreviewDestination(private val navActions: MainNavActions) :
  NavGraphDestination {

  @Composable
  override operator fun invoke(
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // A missing argument yields null, while a string that is not a valid UUID makes
    // UUID.fromString throw.
    val orbId = backStackEntry.arguments?.getString("orbId")?.let(UUID::fromString)

    // Without an id, nothing is composed for this destination.
    if (orbId != null) {
      OrbPreview(
        orbId = orbId,
        playerActive = true,
        close = navActions.back,
        howWhyResult = navActions.navigateToHowWhyResult,
      )
    }
  }
}
