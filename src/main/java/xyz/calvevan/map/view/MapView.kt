/*
 * Draws an interactive hex map with Jetpack Compose. A Box stacks three full-size canvases: region
 * outlines, then tiles, then fixed-size labels. Each canvas reads the pan offset and zoom from
 * MapState and culls its items to the visible virtual bounds before drawing. Taps and double taps
 * go through detectTapGestures, and pan, pinch, gesture start and fling go through detectGestures;
 * each hands its work to helpers launched on a composition scope that MapState also receives.
 * Label text is measured once per outline list and then refiltered by position, zoom level and
 * selection. Every canvas brackets its transforms with save and restore in finally blocks.
 */
package xyz.calvevan.map.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.dpToSp
import xyz.calvevan.components.drawing.LogoCanvas
import xyz.calvevan.map.painting.HexagonPrimitives
import xyz.calvevan.map.painting.LabelPrimitives
import xyz.calvevan.map.painting.MapOutline
import xyz.calvevan.map.painting.MapTile
import xyz.calvevan.map.painting.MeasuredOutlineLabel
import xyz.calvevan.map.painting.OutlineLabel
import xyz.calvevan.map.painting.OutlineLabelSize
import xyz.calvevan.map.painting.OutlineLabelVisibility
import xyz.calvevan.map.painting.OutlineType
import xyz.calvevan.map.painting.OverlayType
import xyz.calvevan.util.extensions.detectGestures
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

@Composable
fun MapView(modifier: Modifier = Modifier, mapState: MapState) {
  // This scope belongs to the composition, so jobs launched from gestures and the scope given to
  // MapState are cancelled when MapView leaves composition.
  val scope = rememberCoroutineScope()

  // These are State holders, not values. The press handler receives the holders themselves, so at
  // the moment of a press it reads the current lists rather than ones captured when the gesture
  // block started.
  val tiles = mapState.tiles.collectAsState()
  val outlines = mapState.outlines.collectAsState()
  val haptics = LocalCalvevanHaptics.current

  // The effect is keyed on both the scope and the state object. MapState is told about the scope
  // again whenever either one is replaced.
  LaunchedEffect(scope, mapState) { mapState.animationScopeChanged(scope) }

  // Haptics fire only when the zoom level state changes; the first value just seeds the
  // comparison, so opening the map gives no feedback.
  LaunchedEffect(mapState) { mapState.zoomLevel.collect(ZoomLevelHapticCollector(mapState, haptics)) }

  // This State starts as an empty list and is filled only after the measuring effect runs, so the
  // first frames draw no labels.
  val fixedLabelsMeasures =
    rememberFixedLabelsMeasures(
      style = MaterialTheme.typography.titleLarge,
      mapState = mapState,
      outlines = outlines.value,
    )

  // This chains on the measured State. The visible set is recomputed from it whenever
  // measurements, position, zoom level or selection change.
  val visibleLabels =
    rememberVisibleLabelMeasures(measuredLabels = fixedLabelsMeasures, mapState = mapState)

  // Children draw in declaration order: outlines sit beneath tiles, and labels sit on top of both.
  // Each time the Box is positioned, onGloballyPositioned sends its pixel size to MapState.
  Box(
    modifier =
      modifier
        .onGloballyPositioned { mapState.sizeChanged(it.size) }
        .pointerInput(mapState, tiles) {
          // This pointerInput restarts when mapState or the tiles holder changes. A restart
          // cancels any tap detection in progress.
          detectTapGestures(
            onDoubleTap = { scope.launch { recenterMap(mapState) } },
            onPress = {
              handlePressRelease(
                gestureScope = this,
                offset = it,
                mapState = mapState,
                coroutineScope = scope,
                tiles = tiles,
                visibleLabels = visibleLabels,
                outlines = outlines,
                haptics = haptics,
              )
            },
          )
        }
        .pointerInput(mapState) {
          // Each gesture callback launches its own coroutine. Pan and zoom updates are not
          // awaited, so several applyPanZoom calls can be in flight at once. The stop and fling
          // actions are built first and then invoked with the launched coroutine's scope.
          detectGestures(
            false,
            onGestureStart = { scope.launch { MapViewStopAction(mapState)(this) } },
            onGesture = { centroid, pan, zoom, _ ->
              scope.launch { applyPanZoom(mapState, pan, zoom, centroid) }
              if (zoom != 1f) {
                scope.launch {}
              }
            },
            onVelocityEnd = { velocity -> scope.launch { MapViewFlingAction(mapState, velocity)(this) } },
          )
        },
    contentAlignment = Alignment.TopStart,
  ) {
    Outlines(outlines = outlines.value, mapState = mapState)

    // Tiles
    StaticTiles(tiles = tiles.value, mapState = mapState)
    OutlineLabelsFixedSize(mapState = mapState, labels = visibleLabels)
  }
}

/**
 * Draws region outlines in map space. Each outline gets its zoom-visible fills first, each
 * preceded by an optional blur, and then its borders. The outline whose id matches the selected
 * tile's pathId uses its selected border set instead of its normal one.
 */
@Composable
fun Outlines(outlines: List<MapOutline>, mapState: MapState) {
  val zoomLevel = mapState.zoomLevel.collectAsState()

  val selectedTile = mapState.selectedTile.collectAsState()
  // The position is read here so that it can key the remember below. The culled list is rebuilt
  // only when the zoom level, the position or the outline list changes.
  val mapPosition = mapState.mapPosition.value
  val drawableOutlines =
    remember(zoomLevel.value, mapPosition, outlines) {
      // Culling has two stages. First it keeps outlines whose bounds intersect the visible virtual
      // bounds. Then it drops any whose zoomLevelVisibility excludes the current level, even if
      // they are on screen.
      val mapVisibleSection = mapState.visibleVirtualMapBounds()
      val outlinesOnScreen = outlines.filter { o -> o.bounds.intersects(mapVisibleSection) }
      outlinesOnScreen.filter { zoomLevel.value in it.zoomLevelVisibility }
    }

  Canvas(modifier = Modifier.fillMaxSize()) {
    // The draw scope is captured so that the HexagonPrimitives calls draw through it once the
    // translate and scale have been applied to the shared drawContext.
    val originalDrawScope: DrawScope = this
    val previousSize = drawContext.size

    // Save and restore bracket the translate and scale. Because restore sits in finally, the
    // transforms end with this draw call even if a primitive throws.
    drawContext.canvas.save()
    try {
      // Move into map space: pan first, then zoom around the top-left corner.
      drawContext.transform.translate(
        mapState.mapPosition.value.screenOffsetX,
        mapState.mapPosition.value.screenOffsetY,
      )

      // The scale pivots at Offset.Zero and is applied after the translate, so a map point p lands
      // at screenOffset + p × zoom. For example, with offset (100, 50), zoom 2 and point (10, 20),
      // the result is (120, 90).
      drawContext.transform.scale(
        mapState.mapPosition.value.zoom,
        mapState.mapPosition.value.zoom,
        Offset.Zero,
      )

      // Fills are filtered by zoom level again at draw time, because an outline that is visible at
      // this level can still hold fills that are not.
      drawableOutlines.forEach { outline ->
        outline.fills
          .filter { zoomLevel.value in it.zoomLevelVisibility }
          .forEach { outlineFill ->
            if (outlineFill.blurColor != null) {
              // The blur is drawn before the solid fill of the same entry, so the fill paints over
              // it. Its alpha comes from the blur colour's own alpha channel.
              HexagonPrimitives.pathBorderBlur(
                originalDrawScope,
                outline.outlinePath,
                outlineFill.blurColor,
                outlineFill.blurColor.alpha,
              )
            }
            // fillColour takes the current zoom level, so one fill entry can yield a different
            // colour at each level.
            HexagonPrimitives.pathSolid(
              drawScope = originalDrawScope,
              path = outline.outlinePath,
              fill = SolidColor(outlineFill.fillColour(zoomLevel.value)),
              alpha = outlineFill.alpha,
            )
          }

        // When nothing is selected, selectedTile.value?.pathId is null and never equals
        // outline.id, so every outline uses its plain borders.
        val selectedOutlineLineFill =
          if (outline.id == selectedTile.value?.pathId) {
            outline.selectedBorders
          } else {
            outline.borders
          }.filter { zoomLevel.value in it.zoomLevelVisibility }

        // The dashed or solid primitive is chosen per border from its style. Both receive the
        // style's width and corner radius.
        selectedOutlineLineFill.forEach { outlineBorder ->
          if (outlineBorder.style.dashed) {
            HexagonPrimitives.pathBorderDashed(
              drawScope = originalDrawScope,
              path = outline.outlinePath,
              brush = SolidColor(outlineBorder.colour),
              alpha = outlineBorder.alpha,
              width = outlineBorder.style.borderWidth,
              corners = outlineBorder.style.cornerRadius,
            )
          } else {
            HexagonPrimitives.pathBorderSolid(
              drawScope = originalDrawScope,
              path = outline.outlinePath,
              brush = SolidColor(outlineBorder.colour),
              alpha = outlineBorder.alpha,
              width = outlineBorder.style.borderWidth,
              corners = outlineBorder.style.cornerRadius,
            )
          }
        }
      }
    } finally {
      drawContext.canvas.restore()

      // The draw size is written back after the canvas is restored, so both are returned to the
      // state they had before this block.
      drawContext.size = previousSize
    }
  }
}

/**
 * Draws each visible tile at its virtualMapPosition under the same pan and zoom transform as the
 * outlines. Layers go from bottom to top: the zoom-visible fills, the first visible overlay, the
 * first visible border, and then the orb data when it is present.
 */
@Composable
private fun StaticTiles(tiles: List<MapTile>, mapState: MapState) {
  val zoomLevel = mapState.zoomLevel.collectAsState()

  val mapPosition = mapState.mapPosition.value
  val drawableTiles =
    remember(zoomLevel.value, mapPosition, tiles) {
      val bounds = mapState.visibleVirtualMapBounds()
      // Tiles are culled by whether their single position point lies in the visible bounds.
      // Outlines, by contrast, test the intersection of their whole bounds.
      val visibleTiles = tiles.filter { bounds.contains(it.virtualMapPosition) }
      visibleTiles.filter { zoomLevel.value in it.zoomLevelVisibility }
    }

  Canvas(modifier = Modifier.fillMaxSize()) {
    val originalDrawScope: DrawScope = this
    val previousSize = drawContext.size

    drawContext.canvas.save()
    try {
      drawContext.transform.translate(
        mapState.mapPosition.value.screenOffsetX,
        mapState.mapPosition.value.screenOffsetY,
      )
      drawContext.transform.scale(
        mapState.mapPosition.value.zoom,
        mapState.mapPosition.value.zoom,
        Offset.Zero,
      )

      drawableTiles.forEach { tile ->
        val tileOffset = tile.virtualMapPosition
        val offsetX = tileOffset.x
        val offsetY = tileOffset.y

        // This translate comes after the scale, so tile offsets are in map units. A tile at (30,
        // 40) at zoom 2 lands at screenOffset + (60, 80). The finally block undoes the translate,
        // which keeps the transform balanced across tiles without a save per tile.
        drawContext.transform.translate(left = offsetX, top = offsetY)
        try {
          tile.fills
            .filter { zoomLevel.value in it.zoomLevelVisibility }
            .forEach { fill ->
              if (fill.fillPercent == 1f) {
                HexagonPrimitives.solid(
                  drawScope = originalDrawScope,
                  brush = SolidColor(fill.colour),
                  scale = fill.scale,
                  alpha = fill.alpha,
                )
              } else {
                HexagonPrimitives.fillFromBottom(
                  drawScope = originalDrawScope,
                  brush = SolidColor(fill.colour),
                  progress = fill.fillPercent,
                  alpha = fill.alpha,
                  scale = fill.scale,
                )
              }
            }

          // Only the first overlay visible at the current zoom level is drawn, and any later
          // matches are ignored. A null overlay colour falls back to white, drawn at a fixed low
          // alpha.
          val overlay = tile.overlays.firstOrNull { zoomLevel.value in it.zoomLevelVisibility }
          if (overlay != null) {
            when (overlay.type) {
              OverlayType.TICK -> {
                HexagonPrimitives.completedTick(
                  drawScope = originalDrawScope,
                  brush = SolidColor(overlay.colour ?: Color.White),
                  alpha = 0.08f,
                )
              }
              OverlayType.DISABLED -> {
                HexagonPrimitives.suspendedCircle(
                  drawScope = originalDrawScope,
                  brush = SolidColor(overlay.colour ?: Color.White),
                  alpha = 0.1f,
                )
              }
            }
          }
          // As with overlays, only the first border visible at this zoom level is drawn. The
          // dashed call takes no width or corner values, unlike the solid one.
          tile.borders
            .firstOrNull { zoomLevel.value in it.zoomLevelVisibility }
            ?.let { border ->
              if (border.style.dashed) {
                HexagonPrimitives.borderDashed(
                  drawScope = originalDrawScope,
                  brush = SolidColor(border.colour),
                  scale = border.scale,
                  alpha = border.alpha,
                )
              } else {
                HexagonPrimitives.borderSolid(
                  drawScope = originalDrawScope,
                  brush = SolidColor(border.colour),
                  scale = border.scale,
                  alpha = border.alpha,
                  width = border.style.borderWidth,
                  corners = border.style.cornerRadius,
                )
              }
            }

          // The orb overlay is drawn last, so it sits above the fills, the overlay and the border
          // of the same tile.
          tile.orbOverlay
            ?.takeIf { it.zoomLevelVisibility.contains(zoomLevel.value) }
            ?.let {
              HexagonPrimitives.orbData(
                drawScope = originalDrawScope,
                dimensions = it.dimensions,
                rows = it.rows,
                totalHeight = it.totalHeight,
                pillColorCompleted = it.pillColorCompleted,
                circleColorCompleted = it.circleColorCompleted,
                pillColorNotStarted = it.pillColorNotStarted,
                circleColorNotStarted = it.circleColorNotStarted,
              )
            }
        } finally {
          drawContext.transform.translate(left = -offsetX, top = -offsetY)
        }
      }
    } finally {
      drawContext.canvas.restore()

      drawContext.size = previousSize
    }
  }
}

/**
 * Measures every label of every outline into sizes in screen pixels that stay fixed as the map
 * zooms. Text constraints come from the outline's bounds projected at a reference zoom value, and
 * box, touch and padding sizes are multiples of a base pixel size. The result is published through
 * a State that is replaced after each measurement pass.
 */
@Composable
private fun rememberFixedLabelsMeasures(
  style: TextStyle,
  mapState: MapState,
  outlines: List<MapOutline>,
): State<List<MeasuredOutlineLabel>> {
  val measuredLabels = remember { mutableStateOf<List<MeasuredOutlineLabel>>(emptyList()) }
  // Both label sizes share a 13.5dp base. The pixel forms drive box, padding and border sizes, and
  // the sp forms drive the font size.
  val baseSizeStandard = 13.5.dp
  val baseSizeHuge = 13.5.dp
  val baseFontStandardSize = with(LocalDensity.current) { baseSizeStandard.toPx() }
  val baseFontHugeSize = with(LocalDensity.current) { baseSizeHuge.toPx() }
  val fontSizeStandard = baseSizeStandard.dpToSp()
  val fontSizeHuge = baseSizeHuge.dpToSp()
  // The line height is 1.1 times the font size, and text is centred inside its layout width.
  val styleStandard =
    style.copy(
      fontSize = fontSizeStandard,
      lineHeight = fontSizeStandard * 1.1,
      textAlign = TextAlign.Center,
    )
  val styleHuge =
    style.copy(
      fontSize = fontSizeHuge,
      lineHeight = fontSizeHuge * 1.1,
      textAlign = TextAlign.Center,
    )
  val textMeasure = rememberTextMeasurer()
  // The effect is keyed only on the outline list, so measurement reruns whenever a new list
  // arrives. It does not rerun on pan or zoom.
  LaunchedEffect(outlines) {
    measuredLabels.value =
      outlines
        .flatMap { mapOutline ->
          mapOutline.labels.map { label ->
            val minBounds =
              when (label.size) {
                OutlineLabelSize.STANDARD ->
                  mapOutline.bounds.toZoomedBounds(
                    mapState.zoomValueAtZoomLevel(ZoomLevelState.PATHWAY.boundary)
                  )
                OutlineLabelSize.HUGE ->
                  mapOutline.bounds.toZoomedBounds(
                    mapState.zoomValueAtZoomLevel(ZoomLevelState.CONTINENTS_LABEL.boundary)
                  )
              }

            val baseSize =
              when (label.size) {
                OutlineLabelSize.STANDARD -> baseFontStandardSize
                OutlineLabelSize.HUGE -> baseFontHugeSize
              }
            val fontSize =
              when (label.size) {
                OutlineLabelSize.STANDARD -> styleStandard
                OutlineLabelSize.HUGE -> styleHuge
              }

            val textMeasurement =
              textMeasure.measure(
                text = label.text,
                style = fontSize,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                constraints =
                  Constraints(
                    maxWidth =
                      if (label.text.split("\\s+".toRegex()).size == 1) {
                        (minBounds.width() * 10).toInt()
                      } else {
                        (minBounds.width() *
                            if (mapOutline.type == OutlineType.PATH) {
                              if (minBounds.width() > minBounds.height()) {
                                0.85f
                              } else {
                                1.2f
                              }
                            } else {
                              1.5f
                            })
                          .toInt()
                      },
                    maxHeight = (minBounds.height() * 0.75f).toInt(),
                  ),
              )

            // The widest measured line is used rather than the constraint width, so the box is
            // sized to the text itself.
            val lineWidths =
              (0 until textMeasurement.multiParagraph.lineCount).map {
                textMeasurement.multiParagraph.getLineWidth(it)
              }
            val maxLineWidth = lineWidths.max()
            val textHeight = textMeasurement.size.height.toFloat()

            // With base size b, text width w and text height h, the sizes work out as follows. The
            // touch area is (w + 2.1b) by (h + 1.42b), and the box is (w + 2.7b) by (h + 3b).
            // Padding is 0.36b vertically and 0.7b horizontally, the border is 0.15b and the
            // corner radius is 0.75b. For example, with b = 27px the box is w + 72.9 wide and the
            // border is 4.05px.
            MeasuredOutlineLabel(
              outlineBounds = mapOutline.bounds,
              contentId = mapOutline.id,
              texLayoutResult = textMeasurement,
              textBounds = androidx.compose.ui.geometry.Size(maxLineWidth, textHeight),
              touchBounds =
                Size(
                  maxLineWidth + baseSize * 2 * 0.7f + baseSize * 2 * 0.35f,
                  textHeight + baseSize * 2 * 0.36f + baseSize * 2 * 0.35f,
                ),
              boxBounds =
                Size(maxLineWidth + baseSize * 2 + baseSize * 2 * 0.35f, textHeight + 3 * baseSize),
              verticalPadding = baseSize * 2 * 0.18f,
              horizontalPadding = baseSize * 2 * 0.35f,
              borderWidth = baseSize * 2 * 0.075f,
              cornerRadius = baseSize * 2 * 0.375f,
              center = mapOutline.bounds.center(),
              backgroundColor = label.backgroundColor,
              borderColor = label.borderColor,
              labelColor = label.labelColor,
              outlineLabelVisibility = label.outlineLabelVisibility,
              editorsChoice = label.editorsChoice,
              zoomLevelVisibility = label.zoomLevelVisibility,
            )
          }
        }
  }
  return measuredLabels
}

/**
 * Narrows the measured labels to those whose outline bounds intersect the visible virtual bounds
 * and that are allowed at the current zoom level. A third filter keeps only labels whose
 * visibility set matches the selection state.
 */
@Composable
private fun rememberVisibleLabelMeasures(
  measuredLabels: State<List<MeasuredOutlineLabel>>,
  mapState: MapState,
): State<List<MeasuredOutlineLabel>> {
  val zoomLevel = mapState.zoomLevel.collectAsState()
  val selectedTile = mapState.selectedTile.collectAsState()
  val visibleLabels = remember { mutableStateOf<List<MeasuredOutlineLabel>>(emptyList()) }
  val mapPosition = mapState.mapPosition.value
  // Keyed on measured labels, position, zoom level and selection, so any of them recomputes the
  // visible set.
  LaunchedEffect(measuredLabels.value, mapPosition, zoomLevel.value, selectedTile.value) {
    // A key change cancels the running effect and starts a new one. Because of this short delay, a
    // burst of changes within 10 ms produces only one recomputation.
    delay(10)
    visibleLabels.value =
      measuredLabels.value
        .filter { it.outlineBounds.intersects(mapState.visibleVirtualMapBounds()) }
        .filter { zoomLevel.value in it.zoomLevelVisibility }
        .filter {
          // The selection rule has three cases. With no selection, a label needs DEFAULT. When its
          // own outline is selected, it needs SELECTED. When another outline is selected, it needs
          // OTHER_SELECTED. A label that holds only DEFAULT therefore disappears whenever anything
          // is selected.
          val selectedContentId = selectedTile.value?.pathId
          when {
            selectedContentId == null ->
              OutlineLabelVisibility.DEFAULT in it.outlineLabelVisibility
            selectedContentId == it.contentId ->
              OutlineLabelVisibility.SELECTED in it.outlineLabelVisibility
            else -> OutlineLabelVisibility.OTHER_SELECTED in it.outlineLabelVisibility
          }
        }
  }
  return visibleLabels
}

/**
 * Draws labels at a constant pixel size. The canvas is translated by the screen offset but never
 * scaled, and each label is placed at its centre converted with toZoomedPosition. Labels therefore
 * follow the map while their text does not grow with zoom.
 */
@Composable
private fun OutlineLabelsFixedSize(mapState: MapState, labels: State<List<MeasuredOutlineLabel>>) {
  Canvas(modifier = Modifier.fillMaxSize()) {
    val originalDrawScope: DrawScope = this
    val previousSize = drawContext.size

    drawContext.canvas.save()
    try {
      drawContext.transform.translate(
        mapState.mapPosition.value.screenOffsetX,
        mapState.mapPosition.value.screenOffsetY,
      )

      // Labels are drawn in list order, so a later label paints over an earlier one where they
      // overlap.
      labels.value.forEach { label ->
        val position = label.center.toZoomedPosition(mapState.mapPosition.value.zoom)
        val offsetX = position.x
        val offsetY = position.y
        drawContext.transform.translate(left = offsetX, top = offsetY)
        try {
          // The drawing order within each label is background, then border stroke, then the
          // optional badge, and finally the text, which leaves the text on top.
          LabelPrimitives.labelBackground(
            drawScope = originalDrawScope,
            width = label.boxBounds.width - (label.borderWidth / 2),
            height = label.boxBounds.height - (-label.borderWidth / 2),
            brush = SolidColor(label.backgroundColor),
            cornerRadius = label.cornerRadius,
          )

          LabelPrimitives.labelBorder(
            drawScope = originalDrawScope,
            width = label.boxBounds.width,
            height = label.boxBounds.height,
            brush = SolidColor(label.borderColor),
            cornerRadius = label.cornerRadius,
            strokeWidth = label.borderWidth,
          )

          // The badge is offset by half the box width to the right and half the box height upward,
          // each reduced by half the border width. It then stacks a 10dp circle in the label's
          // background colour, a 7dp black circle and a 14dp white logo.
          if (label.editorsChoice) {
            val badgeWidth = (label.boxBounds.width / 2) - (label.borderWidth / 2)
            val badgeHeight = -((label.boxBounds.height / 2) - (label.borderWidth / 2))

            drawContext.transform.translate(left = badgeWidth, top = badgeHeight)
            try {
              drawCircle(
                color = label.backgroundColor,
                radius = 10.dp.toPx(),
                center = Offset.Zero,
              )
              drawCircle(color = Color.Black, radius = 7.dp.toPx(), center = Offset.Zero)
              LogoCanvas.solid(
                drawScope = originalDrawScope,
                brush = SolidColor(Color.White),
                width = 14.dp.toPx(),
                alpha = 1f,
              )
            } finally {
              // The badge translate is undone in finally so the text is drawn at the label's own
              // origin.
              drawContext.transform.translate(left = -badgeWidth, top = -badgeHeight)
            }
          }

          LabelPrimitives.labelText(
            drawScope = originalDrawScope,
            texLayoutResult = label.texLayoutResult,
            brush = SolidColor(Color.White),
          )
        } finally {
          // This undoes the per-label translate, leaving only the screen-offset translate in place
          // for the next label.
          drawContext.transform.translate(left = -offsetX, top = -offsetY)
        }
      }
    } finally {
      drawContext.canvas.restore()

      drawContext.size = previousSize
    }
  }
}

/**
 * Draws labels in map space so that they scale with zoom, under the same translate and scale as
 * the outlines. Text and box sizes come from tile-based constants on OutlineLabelSize multiplied
 * by the map's spacing. Visibility uses the same three-way selection rule as the fixed-size
 * labels.
 */
@Composable
private fun OutlineLabelsZoomed(outlines: List<MapOutline>, mapState: MapState, style: TextStyle) {
  val selectedTile = mapState.selectedTile.collectAsState()

  val zoomLevel = mapState.zoomLevel.collectAsState()
  // Font size is textSizeInTileHeight × 200 pixels, converted to dp and then to sp. The result is
  // truncated to whole pixels before conversion.
  val fontSizeStandard =
    with(LocalDensity.current) {
        (OutlineLabelSize.STANDARD.textSizeInTileHeight * 200).toInt().toDp()
      }.dpToSp()
  val fontSizeHuge =
    with(LocalDensity.current) {
        (OutlineLabelSize.HUGE.textSizeInTileHeight * 200).toInt().toDp()
      }.dpToSp()
  val styleStandard =
    style.copy(
      fontSize = fontSizeStandard,
      lineHeight = fontSizeStandard * 1.2,
      textAlign = TextAlign.Center,
    )
  val styleHuge =
    style.copy(
      fontSize = fontSizeHuge,
      lineHeight = fontSizeHuge * 1.2,
      textAlign = TextAlign.Center,
    )
  val textMeasure = rememberTextMeasurer()
  // Measurement happens synchronously inside remember, keyed on the outline list. Here it runs
  // during composition rather than in an effect.
  val measuredLabels =
    remember(outlines) {
      outlines
        .flatMap { mapOutline ->
          mapOutline.labels.map { label ->
            val fontSize =
              when (label.size) {
                OutlineLabelSize.STANDARD -> styleStandard
                OutlineLabelSize.HUGE -> styleHuge
              }

            val textMeasurement =
              textMeasure.measure(
                text = label.text,
                style = fontSize,
                overflow = TextOverflow.Ellipsis,
                constraints =
                  Constraints(
                    maxWidth =
                      (label.size.maxLabelWidthInTiles * VirtualMapConversions.HORIZONTAL_SPACING)
                        .coerceAtMost(mapOutline.bounds.width())
                        .toInt(),
                    maxHeight =
                      (label.size.maxLabelHeightInTiles * VirtualMapConversions.VERTICAL_SPACING)
                        .coerceAtMost(mapOutline.bounds.width())
                        .toInt(),
                  ),
              )

            val lineWidths =
              (0 until textMeasurement.multiParagraph.lineCount).map {
                textMeasurement.multiParagraph.getLineWidth(it)
              }
            val maxLineWidth = lineWidths.max()

            val horizontalPadding =
              label.size.horizontalPaddingInTiles * VirtualMapConversions.HORIZONTAL_SPACING
            val verticalPadding =
              label.size.verticalPaddingInTiles * VirtualMapConversions.VERTICAL_SPACING
            val borderWidth = label.size.borderWidthInTiles * 200f
            val cornerRadius = label.size.cornerRadiusInTiles * 200f
            // The background size is the text plus padding on both sides plus the border on both
            // sides.
            val backgroundWidth = maxLineWidth + horizontalPadding * 2 + borderWidth * 2
            val textHeight = textMeasurement.size.height.toFloat()
            val backgroundHeight = textHeight + verticalPadding * 2 + borderWidth * 2
            MeasuredOutlineLabel(
              outlineBounds = mapOutline.bounds,
              contentId = mapOutline.id,
              texLayoutResult =
                textMeasure.measure(
                  text = label.text,
                  style = fontSize,
                  overflow = TextOverflow.Ellipsis,
                  constraints =
                    Constraints(
                      maxWidth =
                        (label.size.maxLabelWidthInTiles * VirtualMapConversions.HORIZONTAL_SPACING)
                          .coerceAtMost(mapOutline.bounds.width())
                          .toInt(),
                      maxHeight =
                        (label.size.maxLabelHeightInTiles * VirtualMapConversions.VERTICAL_SPACING)
                          .coerceAtMost(mapOutline.bounds.width())
                          .toInt(),
                    ),
                ),
              textBounds = androidx.compose.ui.geometry.Size(maxLineWidth, textHeight),
              touchBounds =
                androidx.compose.ui.geometry.Size(backgroundWidth, backgroundHeight),
              boxBounds = Size(backgroundWidth, backgroundHeight),
              verticalPadding = verticalPadding.toFloat(),
              horizontalPadding = horizontalPadding.toFloat(),
              borderWidth = borderWidth.toFloat(),
              cornerRadius = cornerRadius.toFloat(),
              center = mapOutline.bounds.center(),
              backgroundColor = label.backgroundColor,
              borderColor = label.borderColor,
              labelColor = label.labelColor,
              outlineLabelVisibility = label.outlineLabelVisibility,
              editorsChoice = label.editorsChoice,
              zoomLevelVisibility = label.zoomLevelVisibility,
            )
          }
        }
    }

  // derivedStateOf reads zoomLevel and selectedTile inside its block. A change to either
  // recomputes the filtered list, and the canvas reads it at draw time.
  val visibleLabels =
    remember(measuredLabels) {
      derivedStateOf {
        measuredLabels
          .filter { it.outlineBounds.intersects(mapState.visibleVirtualMapBounds()) }
          .filter { zoomLevel.value in it.zoomLevelVisibility }
          .filter {
            val selectedContentId = selectedTile.value?.pathId
            when {
              selectedContentId == null ->
                OutlineLabelVisibility.DEFAULT in it.outlineLabelVisibility
              selectedContentId == it.contentId ->
                OutlineLabelVisibility.SELECTED in it.outlineLabelVisibility
              else -> OutlineLabelVisibility.OTHER_SELECTED in it.outlineLabelVisibility
            }
          }
      }
    }
  Canvas(modifier = Modifier.fillMaxSize()) {
    val originalDrawScope: DrawScope = this
    val previousSize = drawContext.size

    drawContext.canvas.save()
    try {
      drawContext.transform.translate(
        mapState.mapPosition.value.screenOffsetX,
        mapState.mapPosition.value.screenOffsetY,
      )

      drawContext.transform.scale(
        mapState.mapPosition.value.zoom,
        mapState.mapPosition.value.zoom,
        Offset.Zero,
      )
      visibleLabels.value.forEach { label ->
        val offsetX = label.center.x
        val offsetY = label.center.y
        drawContext.transform.translate(left = offsetX, top = offsetY)
        try {
          val textWidth = label.texLayoutResult.size.width.toFloat()
          val textHeight = label.texLayoutResult.size.height.toFloat()

          // The border term works out to twice the border width. The border-coloured rectangle is
          // drawn first at this larger size, and the background rectangle is drawn over it without
          // the border term. For example, with text width 100, padding 10 and border 3, the outer
          // rectangle is 126 wide and the inner one is 120.
          val backgroundWidth =
            textWidth + label.horizontalPadding * 2 + (label.borderWidth * 2f * 2f) / 2
          val backgroundHeight =
            textHeight + label.verticalPadding * 2 + (label.borderWidth * 2f * 2f) / 2
          LabelPrimitives.labelBackground(
            drawScope = originalDrawScope,
            width = backgroundWidth,
            height = backgroundHeight,
            brush = SolidColor(label.borderColor),
            cornerRadius = label.cornerRadius,
          )

          LabelPrimitives.labelBackground(
            drawScope = originalDrawScope,
            width = textWidth + label.horizontalPadding * 2,
            height = textHeight + label.verticalPadding * 2,
            brush = SolidColor(label.backgroundColor),
            cornerRadius = label.cornerRadius,
          )
          LabelPrimitives.labelText(
            drawScope = originalDrawScope,
            texLayoutResult = label.texLayoutResult,
            brush = SolidColor(Color.White),
          )
        } finally {
          drawContext.transform.translate(left = -offsetX, top = -offsetY)
        }
      }
    } finally {
      drawContext.canvas.restore()

      drawContext.size = previousSize
    }
  }
}

/**
 * Shows one label as a Text composable that is placed and scaled by graphicsLayer. The layer
 * origin is the top-left corner. Translation is the screen offset plus the zoomed bounds centre,
 * minus half the scaled size, which centres the text on the outline. Both axes scale by zoom ×
 * textSizeInTileHeight; for example, zoom 2 with a factor of 0.5 gives a scale of 1, and a
 * 200px-wide text shifts left by 100.
 */
@Composable
private fun OutlineLabel(
  label: OutlineLabel,
  bounds: VirtualMapBounds,

  labelAlpha: Float,
  style: TextStyle,
  mapState: MapState,
) {
  // The centre is cached per bounds object, so it is recomputed only when the bounds change.
  val position = remember(bounds) { bounds.center() }

  // Modifier order matters here. The border colour shows as a padding_small ring around the inner
  // background. The alpha applies only to what follows it, namely the inner padding and the text,
  // and not to the two backgrounds.
  Text(
    modifier =
      Modifier
        .fillMaxWidth(0.45f)
        .graphicsLayer {
          transformOrigin = TransformOrigin(0f, 0f)
          val offset = position.toZoomedPosition(mapState.mapPosition.value.zoom)
          translationX =
            mapState.mapPosition.value.screenOffsetX +
            offset.x -
            size.width * mapState.mapPosition.value.zoom * label.size.textSizeInTileHeight / 2
          translationY =
            mapState.mapPosition.value.screenOffsetY +
            offset.y -
            size.height * mapState.mapPosition.value.zoom * label.size.textSizeInTileHeight / 2
          scaleX = mapState.mapPosition.value.zoom * label.size.textSizeInTileHeight
          scaleY = mapState.mapPosition.value.zoom * label.size.textSizeInTileHeight
        }
        .background(label.borderColor, MaterialTheme.shapes.small)
        .padding(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_small))
        .background(label.backgroundColor, MaterialTheme.shapes.small)
        .alpha(labelAlpha)
        .padding(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_small)),
    overflow = TextOverflow.Ellipsis,
    text = label.text,
    style = style,
    color = Color.White,
    textAlign = TextAlign.Center,
  )
}
