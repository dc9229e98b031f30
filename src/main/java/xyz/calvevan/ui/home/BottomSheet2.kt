/*
 * Builds two swipeable bottom sheets, one holding the pathway shelf and one the tile shelf, whose
 * swipe states live in the home view model. BottomSheetControl2 closes both sheets on back press
 * and turns the tile shelf's navigation callbacks into ordered sequences of sheet and map
 * animations. BottomSheet2 measures its content and uses that height and the available height to
 * build closed, half and full anchors. It offsets the surface by the swipe offset and gives the
 * content a scope holding the full height and an offset ratio. The nested scroll extension decides
 * how scroll and fling deltas are split between the sheet and inner content.
 */
package xyz.calvevan.ui.home

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.swipeable
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.compose.ui.hexMap.state.GridOffset
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.home.BottomSheetValue.CLOSED
import xyz.calvevan.ui.home.BottomSheetValue.FULL
import xyz.calvevan.ui.home.BottomSheetValue.HALF
import xyz.calvevan.ui.home.sheets2.PathwayShelf
import xyz.calvevan.ui.home.sheets2.TileShelf
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.drawColoredShadow
import xyz.calvevan.util.ratioPadding

@Composable
fun BottomSheetControl2(navActions: NavActions) {
    val model: HomeViewModel = hiltViewModel()
    val pathwayShelfSate = model.pathwayShelfSate
    val tileShelfSate = model.tileShelfSate
    val mapState = model.mapState
    val coroutineScope = rememberCoroutineScope()
    // Shared by the tile sheet's preview height and, converted to pixels, by the vertical
    // correction for map positioning.
    val shelfHeight = 250.dp
    val density = LocalDensity.current
    val shelfHeightPx = with(density) { shelfHeight.toPx() }

    BackHandler(
        enabled = pathwayShelfSate.currentValue != BottomSheetValue.CLOSED || tileShelfSate.currentValue != BottomSheetValue.CLOSED
    ) {
        // animateTo suspends until it finishes, so the pathway sheet closes fully before the tile
        // sheet starts closing.
        coroutineScope.launch {
            pathwayShelfSate.animateTo(BottomSheetValue.CLOSED)
            tileShelfSate.animateTo(BottomSheetValue.CLOSED)
        }
    }

    BottomSheet2(
        state = pathwayShelfSate,
        previewHeight = 312.dp
    ) {
        PathwayShelf(
            previewHeight = 312.dp,
            expandedState = expandedState,
            navActions = navActions
        )
    }

    BottomSheet2(
        state = tileShelfSate,
        previewHeight = shelfHeight
    ) {
        TileShelf(
            previewHeight = 250.dp,
            expandedState = expandedState,
            navigateToTile = { tileId, pathId ->
                coroutineScope.launch {
                    // The entity is fetched before anything animates, because its grid coordinates
                    // drive both the tile selection and the map target.
                    val newTileEntity = model.getMapTileEntity(tileId, pathId)!!
                    tileShelfSate.animateTo(BottomSheetValue.CLOSED)
                    // Half the shelf height in pixels is passed as the vertical correction here
                    // and to toMapPosition below; with a 250dp shelf at density 2 that is 250px.
                    model.tileClicked(newTileEntity.gridX, newTileEntity.gridY, false, shelfHeightPx / 2f)
                    // The bounds cover a single grid cell, so the map centres on that tile at zoom
                    // level 4 at most; the sheet reopens to HALF only after the 500ms map
                    // animation ends.
                    val newPosition = GridHelper.toVirtualMapBounds(listOf(GridOffset(newTileEntity.gridX, newTileEntity.gridY)))
                        .toMapPosition(mapState.size, maxZoomLevel = 4, yCorrection = shelfHeightPx / 2f)
                    mapState.animateTo(newPosition, tween(500))
                    tileShelfSate.animateTo(BottomSheetValue.HALF)
                }
            },
            navigateToPath = { pathId ->
                coroutineScope.launch {
                    // The tile sheet closes first; the pathway sheet opens at HALF only after
                    // zoomPathIntoView returns.
                    tileShelfSate.animateTo(BottomSheetValue.CLOSED)
                    model.zoomPathIntoView(pathId)
                    pathwayShelfSate.animateTo(BottomSheetValue.HALF)
                }
            },
            navActions = navActions
        )
    }
}

@Composable
fun BottomSheet2(
    modifier: Modifier = Modifier,
    state: BottomSheet2State,
    previewHeight: Dp,
    content: @Composable BottomSheet2Scope.() -> Unit
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(state.nestedScrollConnection),
        propagateMinConstraints = false
    ) {
        val fullHeight = constraints.maxHeight.toFloat()
        val statusInsets = WindowInsets.statusBars.asPaddingValues()
        val density = LocalDensity.current
        val previewHeightPx = with(density) { previewHeight.toPx() }

        // Stays 0 until onGloballyPositioned reports the first measurement, and 0 is treated below
        // as unmeasured.
        val height = remember { mutableStateOf(0) }

        // FULL rests at the content's top edge when the content fits, otherwise at the top of the screen
        val anchors = remember(height.value, fullHeight) {
            val contentHeight = height.value.toFloat()
            // Example: fullHeight 2000px and content 1500px give a FULL offset of 500. Content of
            // 2400px, or an unmeasured 0, gives 0.
            val fullOffset = if (contentHeight > fullHeight || height.value == 0) {
                0f
            } else {
                fullHeight - height.value.toFloat()
            }

            // With a zero preview height no HALF anchor exists, so the sheet only snaps between
            // CLOSED and FULL. Otherwise, with a 312dp preview at density 2, HALF sits at 2000 -
            // 624 = 1376.
            if (previewHeight == 0.dp) {
                mapOf(fullHeight to CLOSED, fullOffset to FULL)
            } else {
                mapOf(fullHeight to CLOSED, fullHeight - previewHeightPx to HALF, fullOffset to FULL)
            }
        }

        val expandedState = remember {
            derivedStateOf {
                // 0 when the sheet's top is at the top of the box and 1 when fully closed; an
                // offset of 1376 out of 2000 gives 0.688.
                state.offset.value / fullHeight
            }
        }

        val contentModifier = Modifier
            .onGloballyPositioned {
                // Each new measured height changes the anchor key, so the anchors are rebuilt
                // after the content resizes.
                height.value = it.size.height
            }
            .offset { IntOffset(x = 0, y = state.offset.value.roundToInt()) }
            .drawColoredShadow(
                Color.Black,
                0.4f.takeIf { MaterialTheme.colors.isLight } ?: 0.8f,
                shadowRadius = 10.dp,
                offsetY = (-1).dp,
                visible = state.targetValue != CLOSED
            )

        // Dragging the surface moves the sheet between the anchors above, and the offset modifier
        // moves the surface to the swipe offset.
        Surface(
            contentModifier.swipeable(
                state = state,
                orientation = Orientation.Vertical,
                anchors = anchors
            ),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.calvevanColors.shelfSurface
        ) {
            // A new scope is made on each recomposition of the surface content, carrying the box
            // height and the offset ratio.
            val scope = BottomSheet2ScopeImpl(fullHeight, expandedState)

            scope.content()
        }

        // Drag handle: 15% of the width, small_padding tall, top-centred and moved with the same
        // swipe offset as the sheet. ratioPadding receives 1 minus the ratio, which is 0 when
        // closed and 1 at the top, along with the status bar insets.
        Spacer(
            modifier =
            Modifier
                .ratioPadding(1f - expandedState.value, statusInsets, LocalLayoutDirection.current)
                .fillMaxWidth(0.15f)
                .height(height = dimensionResource(R.dimen.small_padding))
                .offset { IntOffset(x = 0, y = state.offset.value.roundToInt()) }
                .background(MaterialTheme.calvevanColors.progressBar, MaterialTheme.shapes.small)
                .align(Alignment.TopCenter)
        )
    }
}

// Upward scrolls move the sheet before the content; downward drags reach the sheet after the content
@ExperimentalMaterialApi
val <T> SwipeableState<T>.PreUpPostDownNestedScrollConnection: NestedScrollConnection
    get() = object : NestedScrollConnection {
        // Only upward drags (negative y) are taken before the child; performDrag returns the
        // amount the sheet used, and the child gets the rest. Fling-driven scrolls and downward
        // drags pass through untouched.
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return when {
                available.toFloat() < 0 && source == NestedScrollSource.Drag -> {
                    performDrag(available.toFloat()).toOffset()
                }
                else -> Offset.Zero
            }
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            // Whatever drag the child left over, in either direction, moves the sheet, so a list
            // scrolled to its top then pulls the sheet down.
            return if (source == NestedScrollSource.Drag) {
                performDrag(available.toFloat()).toOffset()
            } else {
                Offset.Zero
            }
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            val toFling = Offset(available.x, available.y).toFloat()
            // An upward fling while the sheet is not yet at the top is spent entirely on the
            // sheet, and the whole velocity is reported as used so the content does not fling too.
            return if (toFling < 0 && offset.value > 0f) {
                performFling(velocity = toFling)
                available
            } else {
                Velocity.Zero
            }
        }

        // Leftover velocity settles the sheet onto an anchor, and all of it is reported as
        // consumed.
        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            performFling(velocity = Offset(available.x, available.y).toFloat())
            return available
        }

        // Only the vertical axis matters: deltas go in and out through y alone, and any x
        // component is dropped.
        private fun Float.toOffset(): Offset = Offset(0f, this)

        private fun Offset.toFloat(): Float = this.y
    }
