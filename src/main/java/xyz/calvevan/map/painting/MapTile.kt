/*
 * Holds one tile's drawing data: ids, path and continent colours, its position as a virtual map
 * point and as a cube vector, and layered fills, borders, overlays and an optional orb overlay.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Color
import xyz.calvevan.data.map.placement.CubeVector
import xyz.calvevan.map.view.VirtualMapPosition
import java.util.UUID

data class MapTile(
    val id: UUID,
    val pathId: UUID,
    val pathColor: Color,
    val continentColor: Color,
    val virtualMapPosition: VirtualMapPosition,
    val cubeVector: CubeVector,
    val fills: List<TileFill> = emptyList(),
    val borders: List<TileBorder> = emptyList(),
    val overlays: List<TileOverlay> = emptyList(),
    val orbOverlay: OrbOverlay? = null,
    val zoomLevelVisibility: Range<Int> = Range.create(0, Int.MAX_VALUE),
) {

}
