package xyz.calvevan.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Material shape scale that rises from small 4dp through medium 6dp to large 8dp. The 8dp large
 * value matches the 8dp corners used as defaults in CalvevanShapes.
 */
val shapes: Shapes =
    Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(6.dp),
        large = RoundedCornerShape(8.dp),
    )
