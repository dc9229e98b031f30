/*
 * Paints one hex tile on a Canvas in one of three states chosen by completion, and hands the
 * actual shapes to a TileStyle. It derives a muted felt brush from the tile colour and a stroke
 * brush from the colour itself. It then scales the canvas so the fixed HEX_SIZE geometry fills the
 * modifier's width, moves the origin to the centre, lets the style draw, and undoes the transforms
 * in reverse order.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import xyz.calvevan.R
import xyz.calvevan.compose.ui.hexMap.painting.TileStyle
import xyz.calvevan.compose.ui.hexMap.painting.rememberTileStyle
import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.addRemainingLightness
import xyz.calvevan.util.darken
import xyz.calvevan.util.desaturate
import xyz.calvevan.util.hue

/**
 * Draws a single hex tile scaled to fit the modifier's width; completion 0 means not started,
 * below 1 partly done, 1 or more completed.
 */
@Composable fun StaticTile(color: Color, completion: Float, reviewsDueCount: Int, style: TileStyle = rememberTileStyle(R.drawable.img_teleport_overley, R.drawable.img_sparkle), modifier: Modifier, teleport: Boolean = false, background: Color = MaterialTheme.calvevanColors.shelfSurface) {
    val isLight = MaterialTheme.colors.isLight
    // Keyed on color and theme, so a switch between light and dark recomputes the felt
    // brush.
    val felt = remember(color, isLight) {
        // Light theme: the hue turns back 4 degrees, half the saturation is removed and lightness
        // moves 35% of the way to white. Dark theme: 60% of the saturation is removed and
        // brightness drops to 65% of its value.
        if (isLight) SolidColor(color.hue(-4f).desaturate(0.5f).addRemainingLightness(0.35f))
        else SolidColor(color.hue(-4f).desaturate(0.6f).darken(0.35f))
    }
    // The stroke keeps the unmodified colour, so outlines stay in the full colour while the felt
    // fill is muted.
    val stroke = SolidColor(color)
    Canvas(modifier = modifier) {
        // Scales hex geometry to the canvas, for example a canvas twice as wide as HEX_SIZE gives
        // scale 2.
        val scale = size.width / GridHelper.HEX_SIZE.width
        val oldSize = drawContext.size
        // Saved here and restored after drawing, so the scale does not leak to later draws.
        drawContext.canvas.save()
        drawContext.transform.scale(scale, scale, center) // origin is topLeft of canvas
        val halfWidth = size.width / 2
        val halfHeight = size.height / 2
        // Tile drawing is centered on the origin, so the origin moves to the canvas center.
        drawContext.transform.translate(halfWidth, halfHeight)
        // This is an exact comparison with 0f, so any positive completion, however small, selects
        // the partly completed branch. A negative value also goes there, since it is below 1.
        if (completion == 0f) {
            // The teleport overlay is allowed only in the light theme.
            style.drawNotStartedTile(this, felt, stroke, teleport = teleport, lightMode = isLight, scale = 1f)
        } else if (completion < 1f) {
            val backgroundBrush = SolidColor(background)
            // Sparkles are coloured only when at least one review is due. The partly completed and
            // completed branches share this rule, and both draw over the same background brush.
            val sparkleColor = reviewsDueCount > 0
            style.drawPartlyCompletedTile(this, felt, stroke, backgroundBrush, sparkleColor, completion)
        } else {
            val backgroundBrush = SolidColor(background)
            val sparkleColor = reviewsDueCount > 0
            style.drawCompletedTile(this, stroke, backgroundBrush, isTeleport = teleport, sparkleColor)
        }
        // The transforms are undone in reverse order of application: the translate first, then
        // restore pops the saved scale.
        drawContext.transform.translate(-halfWidth, -halfHeight)
        drawContext.canvas.restore()
        // Restores the size recorded before the transforms.
        drawContext.size = oldSize
    }
}
