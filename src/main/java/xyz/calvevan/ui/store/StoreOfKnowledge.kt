package xyz.calvevan.ui.store

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

// Close icon content, shared as a single composable lambda instance.
internal val closeIcon: @Composable () -> Unit =
    { Icon(Icons.Default.Close, contentDescription = "close") }
