/*
 * Holds shared geometry and paint constants for tile drawing, all in a unit coordinate space that
 * callers scale up to the grid's hex size. The hexagon path, strokes and selected colour are built
 * once when the file loads and are reused across draws.
 */
package xyz.calvevan.compose.ui.hexMap.painting

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.cos
import kotlin.math.sin
import xyz.calvevan.compose.ui.hexMap.state.GridHelper

val HEXAGON_SIZE = Size(1f, 1f)
val OFFSET_HEX_CENTER = Offset(0.5f, 0.5f)

// Unit hexagon inside the 1x1 square, starting from the bottom-centre vertex.
val HEXAGON_PATH = Path().apply {
    val numberOfSides = 6
    moveTo(OFFSET_HEX_CENTER.x, HEXAGON_SIZE.height)
    for (i in 1..<numberOfSides) {
        val angleDeg = (Math.PI / 3).toFloat() * i
        // Angles step by 60°. At i=3, sin is 0 and cos is -1, which gives the point (0.5, 0), the
        // top vertex opposite the start.
        val x = OFFSET_HEX_CENTER.x + HEXAGON_SIZE.height / 2 * sin(angleDeg)
        val y = OFFSET_HEX_CENTER.y + HEXAGON_SIZE.width / 2 * cos(angleDeg)
        lineTo(x.toFloat(), y.toFloat())
    }
    close()
}

val DOTTED_BORDER_STROKE = Stroke(
    width = 0.02f,
    pathEffect = PathEffect.dashPathEffect(floatArrayOf(0.1f, 0.05f)),
)

val SOLID_BORDER_STROKE = Stroke(0.02f)

val SELECTED_BACKGROUND_COLOR = Color.White.copy(alpha = 0.7f)
val SPARKLE_OFFSET = Offset(sin(GridHelper.RAD * 2f) * 50f, cos(GridHelper.RAD * 2f) * 50f)
