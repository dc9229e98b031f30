package xyz.calvevan.ui.challenge

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.runtime.Composable

/**
 * Content lambda for the skip-round control; the description "Skip round" is what screen readers
 * announce.
 */
internal val skipRoundIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.FastForward,
            contentDescription = "Skip round"
        )
    }
