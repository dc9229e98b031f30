/*
 * Holds one reusable composable lambda for the learning view header: a close icon tinted with the
 * theme's onBackground colour.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Composable lambdas shared by the learning view header.
 */
object `ComposableSingletons$LearningViewHeaderKt` {
    /**
     * The content description is a fixed English string, not a string resource.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            contentDescription = "close",
            tint = MaterialTheme.colors.onBackground)
    }
}
