/*
 * Maps a navigation destination to the CraneGating7 screen, turning an optional "type" route
 * argument into a GatingLockedType before passing it on with the back action.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.experiments.craneGating7.CraneGating7
import xyz.calvevan.app.ui.experiments.craneGating7.GatingLockedType

class CraneGating7Destination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // A missing argument yields null, while a string that names no enum constant makes valueOf
        // throw IllegalArgumentException; names match case-sensitively, so "challenge_board"
        // fails.
        val type = entry.arguments?.getString("type")?.let { GatingLockedType.valueOf(it) }
        CraneGating7(
            back = navActions.back,
            type = type
        )
    }
}
