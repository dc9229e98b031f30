/*
 * Supplies the icon and placeholder composables for the profile screen as lambdas stored in object
 * fields, each created once at initialization. Most are argument-free slots; nextIcon instead
 * takes a RowScope receiver and a Modifier from the caller, which it hands straight to Icon so the
 * caller controls its size and placement. Icons take their tint from the surrounding content
 * color, while handlePlaceholder sets its own faded color from the app theme.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors

/**
 * Close and settings icons appear twice (closeIcon/secondCloseIcon,
 * settingsIcon/secondSettingsIcon) as separate instances.
 */
object ComposableSingletonsProfile {
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "close icon")
    }
    internal val settingsIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Settings, "settings")
    }
    /**
     * Can only be invoked inside a row scope, where the caller may pass row modifiers such as
     * align through the Modifier argument.
     */
    internal val nextIcon: @Composable RowScope.(Modifier) -> Unit =
        {modifier: Modifier ->
            Icon(Icons.Default.NavigateNext, "next", modifier)
        }
    internal val secondCloseIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "close icon")
    }
    internal val secondSettingsIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Settings, "settings")
    }
    internal val myEditsIcon: @Composable () -> Unit = {
        Icon(Icons.Default.EditNote, "my edits")
    }
    /**
     * Half alpha of onShelfSurface fades the text; fillMaxWidth lets TextAlign.Center center it
     * across the whole field.
     */
    internal val handlePlaceholder: @Composable () -> Unit = {
        Text(
            stringResource(R.string.public_profile_create_handle_placeholder),
            Modifier.fillMaxWidth(),
            color = MaterialTheme.calvevanColors.onShelfSurface.copy(alpha = 0.5f),
            textAlign = TextAlign.Center
        )
    }
}
