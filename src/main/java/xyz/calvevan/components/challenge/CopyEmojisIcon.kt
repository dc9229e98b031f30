/*
 * Shows the filled copy-all icon with the caller's modifier, announced as "copy emojis".
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CopyAll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The RowScope receiver means this can only be called inside a Row. The modifier has no default,
 * so every caller must pass one, for example one using weight or align from RowScope.
 */
@Composable
internal fun RowScope.CopyEmojisIcon(
    modifier: Modifier,
) {
    Icon(
        imageVector = Icons.Default.CopyAll,
        contentDescription = "copy emojis",
        modifier = modifier,
    )
}
