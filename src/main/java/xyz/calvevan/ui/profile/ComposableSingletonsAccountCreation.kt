/*
 * Holds reusable composable lambdas for account creation: two tinted icon images and two button
 * labels. Each val holds one lambda built when the object initializes, so every read returns the
 * same instance. The icons read LocalContentColor at composition time, so they take whatever
 * content color the caller's surrounding composable provides.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R

object ComposableSingletonsAccountCreation {
    /**
     * Drawn at 0.7 alpha, so it looks dimmer than closeIcon under the same content color; the tint
     * filter replaces the vector's own color.
     */
    internal val settingsIcon: @Composable () -> Unit = {
        Image(
            Icons.Default.Settings, "settings", alpha = 0.7f,
            colorFilter = ColorFilter.tint(LocalContentColor.current)
        )
    }
    /**
     * Same tint as settingsIcon but at full opacity.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Image(
            Icons.Default.Close, "close",
            colorFilter = ColorFilter.tint(LocalContentColor.current)
        )
    }
    /**
     * The RowScope receiver lets it be passed directly as a Button's content slot; the text
     * resolves through stringResource in the current locale.
     */
    internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.onboarding_login_btn_retry), style = MaterialTheme.typography.h6)
    }
    internal val enterCodeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.onboarding_btn_enter_code), style = MaterialTheme.typography.h6)
    }
}
