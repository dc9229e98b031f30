/*
 * Navigation destination that shows the sign-up method screen. It wires only the shared back
 * action and ignores the animation scope and back stack entry.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.onboarding.SignUpMethodScreen

internal class SignUpMethodDestination(private val navActions: MainNavActions) :
  NavGraphDestination {

  @Composable
  override operator fun invoke(
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    SignUpMethodScreen(back = navActions.back)
  }
}
