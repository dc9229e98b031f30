/*
 * Holds one reusable back-arrow icon lambda for avatar customization; Icon's default tint follows
 * the caller's content color.
 */
package xyz.calvevan.ui.profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object ComposableSingletonsAvatarCustomization {
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, "back")
    }
}
