/*
 * Holds composable lambdas as fixed values so the learning pager reuses the same instances: a
 * full-size surface in the theme's background colour, and a loading screen showing the
 * summary-loading string.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.SimpleLoadingScreen

/**
 * Composable lambdas shared by the learning pager.
 */
object `ComposableSingletons$LearningPagerKt` {
    internal val emptyContent: @Composable () -> Unit = {
    }

    /**
     * Passes emptyContent, so the surface draws nothing but its background colour.
     */
    internal val backgroundSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background,
            content = emptyContent)
    }

    internal val summaryLoadingScreen: @Composable () -> Unit = {
        SimpleLoadingScreen(stringResource(R.string.learn_session_loading_summary))
    }
}
