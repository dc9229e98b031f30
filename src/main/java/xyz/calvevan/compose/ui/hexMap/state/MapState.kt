/*
 * Holds a hex map's pan and zoom as one animatable MapPosition (zoom, screen offset X and Y). It
 * limits snaps and animations to a zoom range that comes from the viewport width and the world
 * bounds. sizeChanged and boundsChanged recompute that range, and boundsChanged also makes the
 * first snap. After each move, calculateZoomLevel publishes through zoomLevel an integer count of
 * hex spacings that fit across the width.
 */
package xyz.calvevan.compose.ui.hexMap.state

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MapState {
    private var _size: IntSize? = null
    /**
     * The spline decay is built with a fixed density of 2, not the device's density.
     */
    private val flingSpec: DecayAnimationSpec<MapPosition> =
        SplineBasedFloatDecayAnimationSpec(Density(2f)).generateDecayAnimationSpec()
    private var virtualWorldBounds: VirtualMapBounds? = null
    /**
     * These defaults apply until sizeChanged recomputes the range from a real width.
     */
    private var _maxZoom = 10f
    private var _minZoom = 0.2f
    private var _initialized = false

    val islandModeThreshold = 0.6f

    private val _mapPosition =
        Animatable(MapPosition(1f, 0f, 0f), MapPosition.vectorConverter)

    val mapPosition = _mapPosition.asState()

    private val _zoomLevel = MutableStateFlow(0)
    val zoomLevel: StateFlow<Int> = _zoomLevel

    val size: IntSize
        get() = _size ?: IntSize.Zero

    suspend fun snapTo(mapPosition: MapPosition): Boolean {
        // A target outside the current zoom range is rejected without moving, and the caller gets
        // false.
        if (mapPosition.zoom > _maxZoom || mapPosition.zoom < _minZoom) return false
        _mapPosition.snapTo(mapPosition)
        calculateZoomLevel()
        return true
    }

    suspend fun animateTo(
        mapPosition: MapPosition,
        animationSpec: AnimationSpec<MapPosition> = SpringSpec()
    ): Boolean {
        if (mapPosition.zoom > _maxZoom || mapPosition.zoom < _minZoom) return false
        _mapPosition.animateTo(mapPosition, animationSpec)
        calculateZoomLevel()
        return true
    }

    suspend fun flingTo(mapPosition: MapPosition) {
        // The argument is the initial velocity of the decay, not a destination. Unlike snapTo and
        // animateTo, no zoom range check applies here.
        _mapPosition.animateDecay(mapPosition, flingSpec)
        calculateZoomLevel()
    }

    suspend fun stop() {
        _mapPosition.stop()
        calculateZoomLevel()
    }

    fun sizeChanged(size: IntSize): Boolean {
        return if (_size == null || _size != size) {
            _size = size
            // Max zoom is where three hex spacings fill the width. Min zoom is where the whole
            // world width fits, or 15 spacings before any bounds are known.
            _maxZoom = size.width.toFloat() / (GridHelper.HEX_CENTER_TO_CENTER_X * 3)
            _minZoom = size.width.toFloat() / (virtualWorldBounds?.width() ?: (GridHelper.HEX_CENTER_TO_CENTER_X * 15))
            true
        } else {
            false
        }
    }

    fun visibleVirtualMapBounds(): VirtualMapBounds {
        val topLeft = ZoomedVirtualMapPosition(
            -mapPosition.value.screenOffsetX,
            -mapPosition.value.screenOffsetY
        )
        // If no size is known, the visible area collapses to a single point.
        val bottomRight = topLeft.plus(
            _size?.width?.toFloat() ?: 0f,
            _size?.height?.toFloat() ?: 0f
        )

        val topLeftVirtualMapPosition = topLeft.toVirtualMapPosition(
            mapPosition.value.zoom
        )

        val bottomRightVirtualMapPosition = bottomRight.toVirtualMapPosition(
            mapPosition.value.zoom
        )

        // The result is padded through plus by one hex spacing times the current zoom on both
        // axes.
        return VirtualMapBounds(
            topLeftVirtualMapPosition.x,
            topLeftVirtualMapPosition.y,
            bottomRightVirtualMapPosition.x,
            bottomRightVirtualMapPosition.y
        ).plus(
            GridHelper.HEX_CENTER_TO_CENTER_X * mapPosition.value.zoom,
            GridHelper.HEX_CENTER_TO_CENTER_X * mapPosition.value.zoom,
        )
    }

    // Snaps to the bounds on the first call only; returns whether that snap happened.
    suspend fun boundsChanged(bounds: VirtualMapBounds): Boolean {
        // Min zoom comes from the bounds scaled by 1.5, while the first snap below uses the
        // unscaled bounds.
        virtualWorldBounds = bounds * 1.5f
        _size?.let {
            _minZoom = it.width.toFloat() / (virtualWorldBounds?.width() ?: (GridHelper.HEX_CENTER_TO_CENTER_X * 15))
        }
        return if (!_initialized) {
            val position = bounds.toMapPosition(size)
            snapTo(position)
            // This is set even when snapTo refused an out-of-range zoom, so later calls never
            // retry the snap.
            _initialized = true
            true
        } else {
            false
        }
    }

    suspend fun recenter(bounds: VirtualMapBounds) {
        // The result of animateTo is dropped, so an out-of-range target leaves the map where it
        // is.
        animateTo(bounds.toMapPosition(size))
    }

    private suspend fun calculateZoomLevel() {
        // Width divided by zoom and spacing, truncated. For example, width 1080 at zoom 2 with a
        // spacing of 54 gives 10.
        _zoomLevel.value = (size.width / mapPosition.value.zoom / GridHelper.HEX_CENTER_TO_CENTER_X).toInt()
    }
}

@Composable
fun rememberMapState(): MapState {
    // remember keeps one MapState across recompositions of the calling composable.
    return remember { MapState() }
}

internal val MapPositionConverter: TwoWayConverter<MapPosition, AnimationVector3D> =
    TwoWayConverter(
        convertToVector = { mapPosition ->
            AnimationVector3D(
                if (mapPosition.zoom.isNaN()) 0.5f else mapPosition.zoom,
                mapPosition.screenOffsetX,
                mapPosition.screenOffsetY
            )
        },
        convertFromVector = { vector ->
            MapPosition(
                vector.v1,
                vector.v2,
                vector.v3
            )
        }
    )
