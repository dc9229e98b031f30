package xyz.calvevan.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * This is a static local, so changing the provided value recomposes the whole subtree; shapes are
 * expected to stay fixed.
 */
val LocalCalvevanShapes = staticCompositionLocalOf { CalvevanShapes() }

/**
 * Reads the nearest provided shapes, or a default CalvevanShapes() when none is provided.
 */
val MaterialTheme.calvevanShapes: CalvevanShapes
    @Composable
    get() = LocalCalvevanShapes.current
