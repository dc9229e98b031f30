/*
 * Implements a DrawScope drawing function, so the object itself can be passed wherever a
 * (DrawScope) -> Unit draw block is expected.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

// Fills the canvas with an upward-pointing white triangle.
private object GlobalScoreHistogramTriangle : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val trianglePath = Path().apply {
            // The base runs along the bottom edge and the apex sits at the top centre, e.g. (50,
            // 0) on a canvas 100 wide.
            moveTo(0f, scope.size.height)
            lineTo(scope.size.width, scope.size.height)
            lineTo(scope.size.width / 2f, 0f)
            close()
        }
        scope.drawPath(trianglePath, Color.White)
    }
}
