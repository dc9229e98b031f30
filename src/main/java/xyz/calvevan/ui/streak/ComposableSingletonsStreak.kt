/*
 * Holds a close icon as a single composable lambda, built once in an object so callers can reuse
 * it.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:class-naming")

package xyz.calvevan.ui.streak

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

internal object ComposableSingletonsStreak {
    val closeIcon: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Default.Close, contentDescription = "close")
    }
}
