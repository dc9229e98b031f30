/*
 * Bundles a Material Shapes scale with extra corner shapes for particular widgets; the first four
 * must be passed in, and the rest default to fixed rounded corners.
 */
package xyz.calvevan.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * barShape uses 50 percent end corners, so its end edge is a full half-circle at any bar height;
 * tabBodyShapeFirst leaves only its top-start corner square.
 */
data class CalvevanShapes(
    val material: Shapes,
    val contentView: CornerBasedShape,
    val buttonShape: CornerBasedShape,
    val chipShape: CornerBasedShape,
    val topRoundedCornersShape: CornerBasedShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
    val topRoundedCornersShapeSmall: CornerBasedShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
    val tabBodyShapeFirst: CornerBasedShape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 8.dp),
    val barShape: CornerBasedShape = RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50),
    val shelfButtonBackgroundShape: CornerBasedShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
    val matchPairBoxShape: CornerBasedShape = RoundedCornerShape(8.dp),
)
