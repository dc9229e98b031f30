/*
 * Because invoke is an operator, a destination value is called with plain function syntax, and
 * since it is @Composable, it can only be called from inside composition.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * A route's content in a nav graph: called from the route's composable() with its scope and entry.
 */
internal interface NavGraphDestination {
  @Composable
  operator fun invoke(
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  )
}
