package xyz.calvevan.ui.challenge

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Tinted with LocalContentColor, so it follows whatever color the enclosing surface provides.
 */
internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close",
            tint = LocalContentColor.current
        )
    }

/**
 * Identical to closeIcon; it is kept as a separate value, so changing one leaves the others as
 * they are.
 */
internal val secondCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close",
            tint = LocalContentColor.current
        )
    }

/**
 * Also identical to closeIcon, with the same "close" description and content-color tint.
 */
internal val thirdCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close",
            tint = LocalContentColor.current
        )
    }
