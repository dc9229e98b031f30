package xyz.calvevan.ui.learn.v3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.SimpleLoadingScreen

/**
 * Shared no-op content, reused so the surface draws only a background.
 */
val emptyContent: @Composable () -> Unit = {}
/**
 * Full-size background surface with no children, for stages that must show nothing yet cover the
 * screen.
 */
val surfaceContent: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        content = emptyContent
    )
}
/**
 * Shown while the session is built; the label comes from resources for localisation.
 */
val loadingContent: @Composable () -> Unit = {
    SimpleLoadingScreen(stringResource(R.string.learn_session_building_session))
}
