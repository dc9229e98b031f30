/*
 * Maps a navigation destination to the KoinBalance screen, whose only navigation is the back
 * action from MainNavActions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.experiments.koins.KoinBalance

class KoinBalanceDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // Back is passed by position.
        KoinBalance(navActions.back)
    }
}
