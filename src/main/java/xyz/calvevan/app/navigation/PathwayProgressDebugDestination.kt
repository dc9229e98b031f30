/*
 * Maps a navigation destination to the PathwayProgressDebug screen from the settings package,
 * giving it only the back action.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.settings.PathwayProgressDebug

class PathwayProgressDebugDestination(private val navActions: MainNavActions) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        entry: NavBackStackEntry,
    ) {
        // Back is the sole exit passed in.
        PathwayProgressDebug(
            navActions.back
        )
    }
}
