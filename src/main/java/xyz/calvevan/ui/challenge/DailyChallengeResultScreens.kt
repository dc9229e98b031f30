package xyz.calvevan.ui.challenge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CopyAll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The caller passes the modifier, so the icon's size and spacing within its row are set at the
 * call site.
 */
internal val copyEmojisIcon: @Composable RowScope.(Modifier) -> Unit = {
        Icon(
            imageVector = Icons.Default.CopyAll,
            contentDescription = "copy emojis",
            modifier = it
        )
    }
