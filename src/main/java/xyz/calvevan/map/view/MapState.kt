/*
 * Keeps the map camera as an animatable MapPosition (zoom plus screen offset) together with tile,
 * outline and selected-tile flows. Selecting a tile, framing a continent, recentering or loading
 * tiles turns tile positions into virtual-map bounds, converts them to a MapPosition for the
 * current view size, then animates there when an animation scope is set or snaps otherwise. Every
 * move is checked against min/max zoom limits derived from the view width and world bounds, and
 * afterwards recomputes zoomLevel as whole tiles across the screen. sizeChanged must have run
 * before tiles are set, since every framing step is skipped while the size is unknown.
 */
package xyz.calvevan.map.view

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.map.painting.MapOutline
import xyz.calvevan.map.painting.MapTile

/**
 * Remembers MapState, which can be accessed to set/read the position of the map as required
 */
@Composable
fun rememberMapState(uuid: UUID? = null) = remember { MapState(uuid) }

/**
 * Maps zoom to v1 and the offsets to v2/v3; a NaN zoom becomes 0.5 on the way into the vector, but
 * the reverse conversion copies values unchanged.
 */
internal val MapPositionConverter =
    TwoWayConverter<MapPosition, AnimationVector3D>(
        convertToVector = { mapPos ->
            AnimationVector3D(mapPos.zoom.let { if (it.isNaN()) 0.5f else it }, mapPos.screenOffsetX, mapPos.screenOffsetY)
        },
        convertFromVector = { vec -> MapPosition(vec.v1, vec.v2, vec.v3) }
    )

/**
 * The state of the map.
 */
class MapState(
  internal var initiallySelectedPath: UUID?,
) {
  companion object {
    /**
     * Calculates the zoom factor needed to fit a certain number of tiles horizontally within the given map size.
     * This includes tile spacing.
     */
    fun zoomMultiplierToFitXTiles(
      mapSize: IntSize,
      tiles: Int
    ): Float {
      // Zoom is view width divided by the width of the requested tiles; with a spacing of 50, a
      // width of 1000 and 10 tiles give 2. Zero tiles divide by zero and yield an infinite or NaN
      // float.
      return (mapSize.width) / ((tiles * VirtualMapConversions.HORIZONTAL_SPACING.toFloat()))
    }
  }

  // Spline decay with a fixed density of 2, applied to zoom and both offsets independently in
  // vector space.
  private val flingSpec: DecayAnimationSpec<MapPosition> =
    SplineBasedFloatDecayAnimationSpec(Density(2f)).generateDecayAnimationSpec()

  // Defaults that stay in force until calculateMinMaxZoom runs with a known size; snapTo and
  // animateTo refuse targets outside them.
  private var _maxZoom = 10f
  private var _minZoom = 0.2f
  // Tile bounds scaled by 1.5 in setTiles; its width feeds the minimum zoom.
  internal var virtualWorldBounds: VirtualMapBounds? = null

  private val _mapPosition = Animatable(MapPosition(1f, 0f, 0f), MapPosition.vectorConverter)
  val mapPosition: State<MapPosition> = _mapPosition.asState()

  // Null until sizeChanged; selection framing, first-render positioning and recentering are
  // silently skipped while it is null.
  internal var _size: IntSize? = null

  // When null, camera moves snap instead of animating.
  private var _animationScope: CoroutineScope? = null

  // Ascending order lets zoomLevelState pick the smallest boundary that still covers the current
  // level.
  private val orderedZoomLevels = ZoomLevelState.entries.sortedBy { it.boundary }

  // zoom level is the number of tiles that are visible on screen, at max
  //  therefore lower is closer
  private val _zoomLevel = MutableStateFlow(0)
  val zoomLevel: StateFlow<Int> = _zoomLevel
  // Recomputed on every read: a level of 7 maps to the first state whose boundary is at least 7,
  // and a level above every boundary maps to CONTINENTS_ONLY.
  val zoomLevelState get() =
    orderedZoomLevels.firstOrNull { it.boundary >= zoomLevel.value } ?: ZoomLevelState.CONTINENTS_ONLY

  internal val _tiles = MutableStateFlow<List<MapTile>>(listOf())
  val tiles: StateFlow<List<MapTile>> = _tiles

  private val _outlines = MutableStateFlow<List<MapOutline>>(listOf())
  val outlines: StateFlow<List<MapOutline>> = _outlines

  private val _selectedTile = MutableStateFlow<MapTile?>(null)
  val selectedTile: StateFlow<MapTile?> = _selectedTile

  internal val _mapInitialized = MutableStateFlow(false)
  val mapInitialized = _mapInitialized.asStateFlow()

  internal var _firstRender = true

  suspend fun setSelectedTile(tile: MapTile?) {
    // Only a tile from a different path moves the camera; picking another tile of the selected
    // path just updates the selection at the end.
    if (tile != null && tile.pathId != _selectedTile.value?.pathId) {
      withContext(Dispatchers.IO) {
        _size?.let { size ->
          val tileVirtualPositions =
            tiles.value.filter { it.pathId == tile.pathId }.map { it.virtualMapPosition }
          if (tileVirtualPositions.isNotEmpty()) {
            val bounds =
              VirtualMapConversions.toVirtualMapBounds(tileVirtualPositions)
            // Frames every tile of the path with two tiles of padding left and right, between the
            // PATHWAY and ORBIT+1 tile counts, anchored in the top two thirds.
            val mapPosition = bounds.padded(leftTiles = 2f, rightTiles = 2f).toMapPosition(
              size,
              ZoomLevelState.PATHWAY.boundary,
              ZoomLevelState.ORBIT.boundary + 1,
              anchor = MapPositionAnchor.CENTERED_TOP_TWO_THIRDS,
              )
            // The launched animation is not awaited; without a scope the snap result is ignored,
            // so an out-of-range zoom leaves the camera unchanged.
            _animationScope?.launch {
              animateTo(mapPosition)
            } ?: snapTo(mapPosition)
          }
        }
      }
    } else if (tile == null && selectedTile.value != null) {
      // Deselecting reframes the previously selected path without padding at the PATHWAY count on
      // both limits.
      selectedTile.value?.let { selectedTile ->
        _size?.let { size ->
          val tileVirtualPositions =
            tiles.value.filter { it.pathId == selectedTile.pathId }.map { it.virtualMapPosition }
          if (tileVirtualPositions.isNotEmpty()) {
            val bounds =
              VirtualMapConversions.toVirtualMapBounds(tileVirtualPositions)
            val mapPosition = bounds.toMapPosition(
              size,
              ZoomLevelState.PATHWAY.boundary,
              ZoomLevelState.PATHWAY.boundary,
              )
            _animationScope?.launch {
              animateTo(mapPosition)
            } ?: snapTo(mapPosition)
          }
        }
      }
    }
    // Set after the move is launched, so observers can see the new selection before the animation
    // ends.
    _selectedTile.value = tile
  }

  suspend fun zoomContinentIntoView(virtualMapBounds: VirtualMapBounds) {
    withContext(Dispatchers.IO) {
      // Without a known size the continent is not framed.
      _size?.let { size ->
        val mapPosition = virtualMapBounds
          .toMapPosition(
            size,
            ZoomLevelState.PATHWAY.boundary,
            ZoomLevelState.PATHWAY.boundary,
            anchor = MapPositionAnchor.CENTERED,
          )
        _animationScope?.launch {
          animateTo(mapPosition)
        } ?: snapTo(mapPosition)
      }
    }
  }

  suspend fun setTiles(tiles: List<MapTile>) {
    // An empty list changes nothing: tiles are not cleared and mapInitialized is not set.
    if (tiles.isNotEmpty()) withContext(Dispatchers.IO) {
      val virtualWorldPositions = VirtualMapConversions.toVirtualMapBounds(tiles.map { it.virtualMapPosition })
      virtualWorldBounds = virtualWorldPositions
        .times(1.5f)

      // Must follow the world-bounds update because the minimum zoom depends on the world width.
      calculateMinMaxZoom()

      if (_firstRender) {
        // On first render the camera snaps to the tile bounds' centre, wrapped as single-point
        // bounds, fitted to 84 tiles.
        _size?.let {
          VirtualMapConversions.toVirtualMapBounds(tiles.map { it.virtualMapPosition })
            .let { tileBounds ->
              VirtualMapConversions.toVirtualMapBounds(listOf(tileBounds.center()))
                .toMapPosition(it, 84, 84)
                .let { mapPosition ->
                  snapTo(mapPosition)
                }
            }
        }
      }
      // Done before publishing tiles so observers see a matching level.
      calculateZoomLevel()
      _tiles.value = tiles
      if (initiallySelectedPath == null) {
        if (_firstRender) {
          // Without a preselected path, the first render also gets a recenter delayed 500 ms and
          // lasting 500 ms.
          recenter(Duration.ofMillis(500), 500)
          _firstRender = false
        }
      } else {
        tiles.firstOrNull { it.pathId == initiallySelectedPath }?.let {
          setSelectedTile(it)
        }
        // Cleared even when no tile matched, so later calls never retry the preselection.
        initiallySelectedPath = null
        _firstRender = false
      }
      _mapInitialized.value = true
    }
  }

  suspend fun openPathShelf(pathId: UUID) {
    withContext(Dispatchers.IO) {
      // An unknown path id does nothing.
      tiles.value.firstOrNull { it.pathId == pathId }?.let {
        setSelectedTile(it)
      }
    }
  }

  suspend fun setOutlines(outlines: List<MapOutline>) =
    withContext(Dispatchers.IO) {
      _outlines.value = outlines
    }

  suspend fun snapTo(mapPosition: MapPosition): Boolean {
    // Only the target zoom is checked; a rejected target returns false and leaves position and
    // level untouched.
    if (mapPosition.zoom > _maxZoom || mapPosition.zoom < _minZoom) {
      return false
    }

    _mapPosition.snapTo(mapPosition)
    calculateZoomLevel()
    return true
  }

  private suspend fun animateTo(
    mapPosition: MapPosition,
    animationSpec: AnimationSpec<MapPosition> = SpringSpec(),
  ): Boolean {
    if (mapPosition.zoom > _maxZoom || mapPosition.zoom < _minZoom) {
      return false
    }
    // Suspends until the animation finishes, so zoomLevel is only updated at the end, not during
    // the animation.
    _mapPosition.animateTo(mapPosition, animationSpec)
    calculateZoomLevel()
    return true
  }

  suspend fun flingTo(mapPosition: MapPosition) {
    // The argument is used as the decay's initial velocity, so its fields are rates, not a
    // destination; no min/max zoom check applies.
    _mapPosition.animateDecay(mapPosition, flingSpec)
    calculateZoomLevel()
  }

  suspend fun stop() {
    _mapPosition.stop()
    calculateZoomLevel()
  }

  // Returns true only for a new size; zoom limits are refreshed but zoomLevel is not.
  fun sizeChanged(size: IntSize): Boolean {
    if (_size == null || _size != size) {
      _size = size
      calculateMinMaxZoom()
      return true
    }
    return false
  }

  fun animationScopeChanged(scope: CoroutineScope) {
    _animationScope = scope
  }

  // IntSize.Zero while the size is unknown.
  val size: IntSize get() = _size ?: IntSize.Zero

  fun visibleVirtualMapBounds(): VirtualMapBounds {
    // Negating the screen offset gives the zoomed coordinates of the top-left screen corner;
    // adding the view size gives the bottom-right corner.
    val firstVisibleVirtualPosition =
      ZoomedVirtualMapPosition(-mapPosition.value.screenOffsetX, -mapPosition.value.screenOffsetY)
    val lastVisibleVirtualPosition =
      firstVisibleVirtualPosition
        .plus(
          (_size?.width?.toFloat() ?: 0f),
          (_size?.height?.toFloat() ?: 0f)
        )

    val topLeft = firstVisibleVirtualPosition.toVirtualMapPosition(mapPosition.value.zoom)
    val bottomRight = lastVisibleVirtualPosition.toVirtualMapPosition(mapPosition.value.zoom)
    // Spacing times current zoom, passed to plus on the result bounds.
    val halfTile = (VirtualMapConversions.HORIZONTAL_SPACING.toFloat() * mapPosition.value.zoom)

    return VirtualMapBounds(
      offsetX = topLeft.x,
      offsetY = topLeft.y,
      endX = bottomRight.x,
      endY = bottomRight.y
    )
      .plus(
        halfTile, halfTile
      )
  }

  suspend fun recenter(
    delay: Duration? = null,
    animationDurationMillis: Int = 200
  ) {
    _size?.let { mapSize ->
      val tiles = tiles.value
      if (tiles.isNotEmpty()) {
        val desiredBounds = VirtualMapConversions
          .toVirtualMapBounds(tiles.map { it.virtualMapPosition })
        // Tile count is the bounds width in spacings, truncated and capped at 65; a width of 10.7
        // spacings gives 10.
        val length = (desiredBounds
          .width() / VirtualMapConversions.HORIZONTAL_SPACING)
          .toInt()
          .coerceAtMost(65)
        val mapPosition = VirtualMapConversions.toVirtualMapBounds(listOf(desiredBounds.center()))
          .toMapPosition(
            mapSize,
            length,
            length,
          )
        // With a scope the tween is awaited, so recenter returns after the animation; without one
        // it snaps at once and the delay is ignored.
        _animationScope?.apply {
          val delayMillis = delay?.toMillis()?.toInt() ?: 0
          val animationSpec: TweenSpec<MapPosition> = tween(
            durationMillis = animationDurationMillis,
            delayMillis = delayMillis,
            LinearOutSlowInEasing
          )
          async {
            animateTo(mapPosition, animationSpec = animationSpec)
          }.await()
        } ?: run {
          snapTo(mapPosition)
        }
      }
    }
  }

  /**
   * Calculates the zoom level based on the current map position and the size of the map.
   */
  internal suspend fun calculateZoomLevel() {
    // With a width of 1000, zoom 2 and spacing 50, this gives 10 tiles; the value is truncated
    // toward zero when stored.
    val tilesPerScreen =
      (size.width / mapPosition.value.zoom) / VirtualMapConversions.HORIZONTAL_SPACING.toFloat()
    _zoomLevel.value = tilesPerScreen.toInt()
  }

  fun zoomValueAtZoomLevel(level: Int): Float {
    val widthOfScreen = size.width
    val widthOfZoomLevel = level * VirtualMapConversions.HORIZONTAL_SPACING
    // Inverse of calculateZoomLevel: width divided by level times spacing; level 0 divides by zero
    // and gives an infinite float.
    return 1 / (widthOfZoomLevel.toFloat() / widthOfScreen)
  }

  internal fun calculateMinMaxZoom() {
    _size?.let { size ->
      _maxZoom = size.width / (VirtualMapConversions.HORIZONTAL_SPACING.toFloat() * 3f)
      // Minimum zoom shows at most the world width or 110 spacings, whichever is narrower.
      _minZoom = size.width / minOf(
        (virtualWorldBounds?.width() ?: 0f),
        VirtualMapConversions.HORIZONTAL_SPACING.toFloat() * 110
      )

    }
  }
}
