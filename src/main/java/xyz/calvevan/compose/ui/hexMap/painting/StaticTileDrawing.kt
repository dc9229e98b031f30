/*
 * Draws one hex tile into a DrawScope by scaling the unit hexagon from the shared painting
 * constants up to GridHelper.HEX_SIZE around the hexagon's centre. The selected-tile background
 * first fills the hexagon with translucent white, then strokes a solid border on top.
 */
package xyz.calvevan.compose.ui.hexMap.painting

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import xyz.calvevan.compose.ui.hexMap.state.GridHelper

fun drawSelectedTileBackground(drawScope: DrawScope, borderColor: Color) {
    drawPlainTile(drawScope, SELECTED_BACKGROUND_COLOR)
    drawScope.drawBorder(borderColor, SOLID_BORDER_STROKE)
}

/**
 * Both scale factors multiply HEX_SIZE, so scale 0.5 draws a hexagon half the grid size that stays
 * centred on OFFSET_HEX_CENTER.
 */
fun drawPlainTile(drawScope: DrawScope, color: Color, scale: Float = 1f) {
    drawScope.withTransform({
        scale(
            scaleX = GridHelper.HEX_SIZE.width * scale,
            scaleY = GridHelper.HEX_SIZE.height * scale,
            pivot = OFFSET_HEX_CENTER
        )
    }) {
        // The 1x1 rect covers the whole unit square, and clipping to HEXAGON_PATH leaves only the
        // hexagon filled.
        clipPath(HEXAGON_PATH, ClipOp.Intersect) {
            drawRect(color = color, topLeft = Offset.Zero, size = HEXAGON_SIZE)
        }
    }
}

/**
 * At 0.98 scale, an edge 0.5 from the centre moves in to 0.49, and half of the 0.02 stroke reaches
 * back out to 0.5, so the border ends at the tile edge.
 */
private fun DrawScope.drawBorder(color: Color, stroke: Stroke = DOTTED_BORDER_STROKE) {
    withTransform({
        scale(
            scaleX = GridHelper.HEX_SIZE.width * 0.98f,
            scaleY = GridHelper.HEX_SIZE.height * 0.98f,
            pivot = OFFSET_HEX_CENTER
        )
    }) {
        drawPath(
            path = HEXAGON_PATH,
            color = color,
            style = stroke,
        )
    }
}
