/*
 * Checks the map's rules directly against MapState and VirtualMapConversions, on a 1000 by 2000
 * screen holding three tiles. Two tiles of one path sit side by side, and a third tile on another
 * path lies 100 tiles away. Helpers map virtual points to the screen and back with the same
 * zoom-then-offset rule the painter uses, so assertions can be written in virtual units. A
 * counting haptics object records how often a selection or zoom level change is felt; JUnit builds
 * a new instance for each test, so the count starts at zero each time.
 */
package xyz.calvevan.map.view

import android.util.Range
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.map.placement.CubeVector
import xyz.calvevan.map.painting.MapOutline
import xyz.calvevan.map.painting.MapTile
import xyz.calvevan.map.painting.MeasuredOutlineLabel
import xyz.calvevan.map.painting.OutlineType
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

/** The virtual map's rules: hex/virtual/screen conversions, fitting bounds, pan/zoom limits, taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapViewRulesTest {
    /**
     * Width 1000, height 2000.
     */
    private val size = IntSize(1000, 2000)
    private val path1 = UUID.randomUUID()
    private val path2 = UUID.randomUUID()
    /**
     * Cube coordinates keep q + r + s at zero.
     */
    private fun tile(q: Int, r: Int, path: UUID) = CubeVector(q, r, -q - r).let {
        MapTile(UUID.randomUUID(), path, Color.Red, Color.Blue, VirtualMapConversions.toVirtualMapPosition(it), it)
    }
    // A world over 100 tiles wide, so the 110-tile cap sets the minimum zoom.
    private val tiles = listOf(tile(0, 0, path1), tile(1, 0, path1), tile(100, 0, path2))
    /**
     * Counts every feedback call, whatever its type.
     */
    private val haptics = object : CalvevanHaptics {
        var count = 0
        override fun performHapticFeedback(hapticFeedbackType: CalvevanHapticFeedbackType, ignoreEnabled: Boolean) { count++ }
    }

    /**
     * No path is preselected, and the size is set before the tiles so they can be fitted to it.
     */
    private fun map() = MapState(null).also { runBlocking { it.sizeChanged(size); it.setTiles(tiles) } }
    /**
     * The zoom at which [tilesAcross] tiles fill the screen's width.
     */
    private fun zoomFor(tilesAcross: Float) = size.width / (tilesAcross * VirtualMapConversions.HORIZONTAL_SPACING)
    // The painter translates by the screen offset, then scales by the zoom.
    private fun screenOf(state: MapState, x: Float, y: Float) =
        state.mapPosition.value.let { Offset(x * it.zoom + it.screenOffsetX, y * it.zoom + it.screenOffsetY) }
    /**
     * The inverse of screenOf: a screen point back to virtual units.
     */
    private fun virtualUnder(state: MapState, at: Offset) =
        VirtualMapConversions.toZoomedMapPosition(at.x, at.y, state.mapPosition.value).toVirtualMapPosition(state.mapPosition.value.zoom)

    @Test
    fun hexCentresRoundTripAndBoundsFitTheMap() {
        listOf(CubeVector(0, 0, 0), CubeVector(3, -1, -2), CubeVector(-4, 5, -1)).forEach {
            // A hexagon's centre converted to virtual units and back must give the same cube.
            assertEquals(it, VirtualMapConversions.toVirtualMapPosition(it).toCubeVector())
        }
        // Bounds span the hexagon's corners, not only its centre.
        val one = VirtualMapConversions.toVirtualMapBounds(listOf(VirtualMapPosition(0f, 0f)))
        assertEquals(VirtualMapConversions.HORIZONTAL_SPACING, one.width(), 0.01f)
        assertEquals(VirtualMapConversions.SIZE, one.height(), 0.01f)
        // Bounds of no points are an error, not empty bounds.
        assertTrue(runCatching { VirtualMapConversions.toVirtualMapBounds(emptyList()) }.isFailure)

        // Wide content fits the width and is centred vertically.
        val wide = VirtualMapBounds(0f, 0f, 2000f, 1000f).toMapPosition(size)
        // 2000 by 1000 onto 1000 by 2000 gives zoom 0.5 and content 500 high, so the vertical
        // offset is (2000 - 500) / 2 = 750.
        assertEquals(MapPosition(0.5f, 0f, 750f), wide)
        // Tiny content is zoomed in no further than three tiles across, its centre at the screen's.
        val tiny = VirtualMapBounds(0f, 0f, 10f, 10f).toMapPosition(size)
        // Filling the width would need zoom 100, so the three-tile cap applies instead.
        assertEquals(zoomFor(3f), tiny.zoom, 0.0001f)
        // The content's centre (5, 5) must land on the screen's centre (500, 1000).
        assertEquals(500f, 5f * tiny.zoom + tiny.screenOffsetX, 0.01f)
        assertEquals(1000f, 5f * tiny.zoom + tiny.screenOffsetY, 0.01f)
    }

    @Test
    fun panZoomKeepsTheCentroidAndStaysWithinTheZoomLimits() = runBlocking {
        val state = map()
        // snapTo returns whether the position was accepted.
        assertTrue(state.snapTo(MapPosition(1f, 300f, 500f)))
        val centroid = Offset(400f, 700f)
        val under = virtualUnder(state, centroid)
        // Scales by 1.5 about the centroid with no pan.
        applyPanZoom(state, Offset.Zero, 1.5f, centroid)
        assertEquals(1.5f, state.mapPosition.value.zoom)
        // The virtual point under the fingers stays under them through the zoom.
        assertEquals(under.x, virtualUnder(state, centroid).x, 0.01f)
        assertEquals(under.y, virtualUnder(state, centroid).y, 0.01f)
        applyPanZoom(state, Offset(20f, -10f), 1f, centroid)
        // A pan moves that point along with the fingers.
        assertEquals(under.x, virtualUnder(state, centroid + Offset(20f, -10f)).x, 0.01f)

        // Closest: three tiles across; farthest: 110 tiles (or the world's width, whichever is less).
        val before = state.mapPosition.value
        applyPanZoom(state, Offset.Zero, 10f, centroid)
        // A factor that would pass the closest limit leaves the whole position unchanged, not
        // clamped.
        assertEquals(before, state.mapPosition.value)
        // Just past each limit is refused and just inside it is accepted.
        assertFalse(state.snapTo(MapPosition(zoomFor(2.9f), 0f, 0f)))
        assertTrue(state.snapTo(MapPosition(zoomFor(3.1f), 0f, 0f)))
        assertFalse(state.snapTo(MapPosition(zoomFor(111f), 0f, 0f)))
        assertTrue(state.snapTo(MapPosition(zoomFor(109f), 0f, 0f)))
    }

    @Test
    fun zoomLevelsFollowTilesAcrossAndOnlyALevelChangeIsFelt() = runBlocking {
        val state = map()
        val collector = ZoomLevelHapticCollector(state, haptics)
        // Half-tile values keep each one clear of the level boundaries.
        mapOf(4.5f to ZoomLevelState.ORBIT, 10.5f to ZoomLevelState.PATHWAY,
            50.5f to ZoomLevelState.CONTINENTS_LABEL, 100.5f to ZoomLevelState.CONTINENTS_ONLY,
        ).forEach { (across, level) ->
            state.snapTo(MapPosition(zoomFor(across), 0f, 0f))
            assertEquals(level, state.zoomLevelState)
        }
        // Each emit makes the collector compare the current level with the last one it saw; this
        // first one only sets the baseline.
        collector.emit(0)
        state.snapTo(MapPosition(zoomFor(101.5f), 0f, 0f))
        // 101.5 tiles is still CONTINENTS_ONLY, so nothing is felt.
        collector.emit(0)
        assertEquals(0, haptics.count)
        state.snapTo(MapPosition(zoomFor(12.5f), 0f, 0f))
        // Dropping to PATHWAY changes the level and gives one haptic.
        collector.emit(0)
        assertEquals(1, haptics.count)
    }

    @Test
    fun aMapOpenedOnAPathKeepsTheReadersViewWhenItsTilesUpdate() = runBlocking {
        // Opening on path1 selects that path's first tile.
        val state = MapState(path1).also { it.sizeChanged(size); it.setTiles(tiles) }
        assertEquals(tiles[0], state.selectedTile.value)
        assertTrue(state.snapTo(MapPosition(1f, 300f, 500f)))
        // Re-sending the same tiles must not refit the view.
        state.setTiles(tiles)
        assertEquals(MapPosition(1f, 300f, 500f), state.mapPosition.value)
    }

    @Test
    fun tapsHitTheHexUnderTheFingerAndContinentsZoomIn() = runBlocking {
        val state = map()
        state.snapTo(MapPosition(1f, 300f, 500f))
        val noLabels = mutableStateOf(emptyList<MeasuredOutlineLabel>())
        // A continent spanning x from 16000 to 19000, visible at every zoom level from 0 to 1000.
        val continent = MapOutline(UUID.randomUUID(), Path(), OutlineType.CONTINENT,
            VirtualMapBounds(16000f, -500f, 19000f, 500f), zoomLevelVisibility = Range.create(0, 1000))
        val outlines = mutableStateOf(listOf(continent))
        // A press at the painted position of a virtual point; a cancelled one (a drag) is no tap.
        suspend fun tap(x: Float, y: Float, released: Boolean = true) = coroutineScope {
            // A press scope with density 1 whose release succeeds or is cancelled according to
            // [released].
            val press = object : PressGestureScope, Density by Density(1f) {
                override suspend fun awaitRelease() {}
                override suspend fun tryAwaitRelease() = released
            }
            // The tap runs at the painted position of the virtual point.
            handlePressRelease(press, screenOf(state, x, y), state, this, mutableStateOf(tiles), noLabels, outlines, haptics)
        }

        // Inside a hexagon's inner circle picks it; past the shared edge picks the neighbour.
        tap(80f, 0f)
        assertEquals(tiles[0], state.selectedTile.value)
        // 95 units right is past the shared edge, so it lands in the second tile.
        tap(95f, 0f)
        assertEquals(tiles[1], state.selectedTile.value)
        assertEquals(1, haptics.count) // another tile of the same path is no new selection
        // The offset (20, -40) stays inside the far tile, which also lies within the continent.
        tiles[2].virtualMapPosition.let { tap(it.x + 20f, it.y - 40f) } // a tile wins over its continent
        assertEquals(tiles[2], state.selectedTile.value)
        // A tile of a new path is a new selection, so the count rises to 2.
        assertEquals(2, haptics.count)
        tap(50 * VirtualMapConversions.HORIZONTAL_SPACING, 0f)
        // Halfway between the tiles there is no hex, so the selection clears.
        assertNull(state.selectedTile.value)

        // Zoomed out past the pathway level, tiles are not tappable; a continent is brought to the
        // pathway level, centred; a tap outside every continent or a cancelled press does nothing.
        state.snapTo(MapPosition(zoomFor(84f), 0f, 0f))
        val away = state.mapPosition.value
        // x 5000 lies outside the only continent.
        tap(5000f, 0f)
        tiles[2].virtualMapPosition.let { tap(it.x, it.y, released = false) }
        // Neither the miss nor the cancelled press moved the map.
        assertEquals(away, state.mapPosition.value)
        tiles[2].virtualMapPosition.let { tap(it.x, it.y) }
        // The tap lands on a tile, yet at this zoom it selects nothing and zooms the continent in.
        assertNull(state.selectedTile.value)
        assertEquals(ZoomLevelState.PATHWAY, state.zoomLevelState)
        // The continent's centre (17500, 0) lands at the screen's centre (500, 1000).
        assertEquals(500f, screenOf(state, 17500f, 0f).x, 0.5f)
        assertEquals(1000f, screenOf(state, 17500f, 0f).y, 0.5f)
    }
}
