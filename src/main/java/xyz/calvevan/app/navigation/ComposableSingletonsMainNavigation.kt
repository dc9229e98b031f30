/*
 * Keeps one composable lambda in a singleton object, so every read returns the same instance
 * instead of building a new lambda each time.
 */
@file:Suppress("CONTEXT_RECEIVERS", "Unused", "RemoveRedundantQualifierName", "UNCHECKED_CAST")

package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.mocks.MockScreens

// Shared composable lambda used by the main navigation graph to show the mock screens
object `ComposableSingletons$MainNavigationKt` {
    /**
     * Both parameters are ignored, so MockScreens never receives route arguments; the cast exposes
     * the Composer and Int slots the runtime passes on each call.
     */
    internal val mockScreensContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        1770334815,
        false,
        @Composable { _: AnimatedContentScope, it: NavBackStackEntry ->
                MockScreens()
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
}
