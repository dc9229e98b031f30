/*
 * Shows the filled fast-forward icon, which accessibility services announce as "Skip round".
 */
package xyz.calvevan.components.challenge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun SkipRoundIcon() {
    // The icon uses Icon's default size and the current content color.
    Icon(
        imageVector = Icons.Default.FastForward,
        contentDescription = "Skip round",
    )
}
