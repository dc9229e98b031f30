/*
 * Bundles the app's Compose corner shapes into one data class whose defaults are mostly
 * rounded-corner shapes, so callers can override single entries through the constructor or copy.
 */
package xyz.calvevan.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import xyz.calvevan.theme.shapes.ReviewBackgroundShape

/**
 * pillShape passes 50 as a percent of the component's size, giving fully round ends at any height.
 * The Start and End shapes follow layout direction and round one side only, so neighbouring pieces
 * meet flat. tabBodyShapeFirst keeps its top-start corner square. reviewBackgroundShape is typed
 * as Shape, not CornerBasedShape.
 */
data class CalvevanShapes(
    val topRoundedCornersShape: CornerBasedShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
    val tabBodyShapeFirst: CornerBasedShape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 8.dp),
    val matchPairBoxShape: CornerBasedShape = RoundedCornerShape(8.dp),
    val pillShape: CornerBasedShape = RoundedCornerShape(50),
    val challengeView: CornerBasedShape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
        bottomEnd = 25.dp,
        bottomStart = 25.dp
    ),
    val contentView: CornerBasedShape = RoundedCornerShape(24.dp, 24.dp, 24.dp, 24.dp),
    val smallRoundedStart: CornerBasedShape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
    val smallRoundedEnd: CornerBasedShape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
    val mediumRoundedStart: CornerBasedShape = RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp),
    val mediumRoundedEnd: CornerBasedShape = RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp),
    val topRoundedCornersShapeSmall: CornerBasedShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
    val reviewBackgroundShape: Shape = ReviewBackgroundShape(),
)
