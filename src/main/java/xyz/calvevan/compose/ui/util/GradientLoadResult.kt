/*
 * Pairs a load state with a gradient brush, which may be null.
 */
package xyz.calvevan.compose.ui.util

import androidx.compose.ui.graphics.Brush

data class GradientLoadResult(
    val state: LoadState,
    val gradient: Brush?
)
