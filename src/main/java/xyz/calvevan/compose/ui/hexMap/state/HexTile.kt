/*
 * Holds one hex tile's drawing state and derives its map position and brushes once, when the
 * instance is built.
 */
package xyz.calvevan.compose.ui.hexMap.state

import android.util.Range
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import java.util.UUID
import xyz.calvevan.util.addRemainingLightness
import xyz.calvevan.util.darken
import xyz.calvevan.util.desaturate
import xyz.calvevan.util.hue

data class HexTile(
    val type: HexTileType,
    val outlineId: UUID,
    val groupOutlineId: UUID?,
    val position: GridOffset,
    val fillColor: Color,
    val borderColor: Color,
    val progress: Float = 0f,
    val cracked: Boolean,
    val sparkle: Boolean,
    val crackedRotation: Float,
    val label: String,
    val lightMode: Boolean,
    val teleport: Boolean,
    val zoomLevelVisibility: Range<Int>,
    val crackedColors: List<CrackedColor>,
    val tileFills: List<TileFill>,
    val tileBorders: List<TileBorder>
) {
    /**
     * Class-body values are left out of equals, hashCode and copy, so copy rebuilds them from the
     * new arguments.
     */
    val virtualMapPosition = GridHelper.virtualMapPosition(position)
    val tileColorBrush = SolidColor(fillColor)
    val borderColorBrush = SolidColor(borderColor)

    /**
     * Both branches shift hue by -4f first. Light mode desaturates by .5 and adds remaining
     * lightness. Otherwise it desaturates by .6 and darkens by .35.
     */
    val desaturatedBrush: SolidColor = if (lightMode) {
        SolidColor(
            fillColor
                .hue(-4f)
                .desaturate(.5f)
                .addRemainingLightness(.35f)
        )
    } else {
        SolidColor(
            fillColor
                .hue(-4f)
                .desaturate(.6f)
                .darken(.35f)
        )
    }
}
