/*
 * Draws the map's bottom-sheet shelf for the path behind the selected tile, and keeps the sheet,
 * its colours and the session button in step with that selection. PathShelf collects the view
 * model's flows and restarts loading whenever the tile's pathId changes. It closes the sheet when
 * the tile goes away or when the observed record points at another path. One expansion value held
 * in State drives the header image size, the paddings and both close buttons, so the layout morphs
 * as the sheet moves. The record's enrolled major version and update status pick the unenrolled or
 * enrolled body, and SheetHeader and SheetFooter draw the peaked and pointed edges around it.
 */
package xyz.calvevan.app.ui.map.shelf

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.app.ui.map.SmartSessionButtonState
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.sheets.BottomSheet3State
import xyz.calvevan.components.sheets.BottomSheetValue
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.map.painting.MapTile
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.ifFiniteOr
import xyz.calvevan.util.resource.LoadState
import java.util.UUID

/**
 * Wherever paddings or heights are scaled, expansionModifier is passed through ifFiniteOr(1f) and
 * then coerced to at least 0, so a negative value counts as 0.
 */
@Composable
fun PathShelf(
    mapBackgroundColor: Color,
    defaultShelfColor: Color,
    expansionModifier: State<Float>,
    tile: MapTile?,
    sheetState: BottomSheet3State,
    sessionButtonState: SmartSessionButtonState,
    openOrbPreview: (referenceId: UUID) -> Unit,
) {

    val viewModel = hiltViewModel<PathShelfViewModel>()
    val coroutineScope = rememberCoroutineScope()

    val path by viewModel.path.collectAsState()
    val recordId by viewModel.recordId.collectAsState()

    val certificationCount by viewModel.certificationCount.collectAsState()
    val tiles by viewModel.tiles.collectAsState()
    val orbs by viewModel.orbs.collectAsState()
    val dueReviews by viewModel.dueReviews.collectAsState()
    // remember(recordId) builds a new record flow only when the id changes, and
    // collectAsState(null) makes record null until that flow first emits.
    val record by remember(recordId) { viewModel.observeRecord(recordId) }.collectAsState(null)
    // These two stay as State objects rather than delegated values and are handed down, so they
    // are read inside the enrolled view instead of here.
    val updatingRecord = viewModel.updatingRecord.collectAsState()
    val resettingPathway = viewModel.resettingPathway.collectAsState()

    // The effect key is the sum of five hash codes read inside derivedStateOf, so the body reruns
    // when record, path, certificationCount, dueReviews or tiles changes. The derived state tracks
    // those reads itself, which is why remember takes no keys.
    LaunchedEffect(
        remember { derivedStateOf { record.hashCode() + path.hashCode() + certificationCount.hashCode() + dueReviews.hashCode() + tiles.hashCode() } }.value
    ) {
        // updateSessionButton runs on the IO dispatcher with the values captured when this run of
        // the effect started.
        withContext(Dispatchers.IO) {
            updateSessionButton(
                certificationCount = certificationCount,
                viewModel = viewModel,
                sessionButtonState = sessionButtonState,
                record = record,
                path = path,
                dueReviewCount = dueReviews
            )
        }
    }

    // Keyed on the record value, so this runs again on each new emission, including the first
    // non-null one.
    LaunchedEffect(record) {
        // The local copy shadows the delegated property so the null check smart-casts; a null
        // record does nothing.
        val record = record
            ?: return@LaunchedEffect

        // Close the shelf when the record belongs to another path than the active tile
        if (tile?.pathId != record.contentItemId
            && (record.contentItemId != null)
        ) {
            // This also fires when tile is null, because null differs from any non-null
            // contentItemId. For example, a tile with pathId A and a record for path B closes the
            // sheet, while a record with a null contentItemId never does.
            sheetState.anchorState.animateTo(BottomSheetValue.CLOSED)

            // The colour reset and the button hide happen only after the close animation returns,
            // because the calls run in order in this coroutine.
            viewModel.backgroundColor.snapTo(defaultShelfColor)
            sessionButtonState.setShelfButtonVisibility(false)
        }
    }

    // Keyed on pathId rather than the tile, so a new tile object for the same path does not
    // restart loading. A key change cancels any earlier run that is still animating or loading.
    LaunchedEffect(
        tile?.pathId
    ) {
        // With no tile the sheet is closed and reset, and the steps below still clear the data and
        // fade the content alpha back in.
        if (tile == null) {
            sheetState.anchorState.animateTo(BottomSheetValue.CLOSED)
            viewModel.backgroundColor.snapTo(defaultShelfColor)
            sessionButtonState.setShelfButtonVisibility(false)
        } else {
            // Only a tile whose path differs from the loaded path changes colours; reselecting the
            // loaded path goes straight to the reload.
            if (tile.pathId != path?.entity?.contentItemId) {
                // From CLOSED, the sheet opens at HALF already tinted with the tile colour and
                // with its content invisible. If it is already open, the view model swaps the
                // colour and hides the content in place, and the button is hidden meanwhile.
                if (sheetState.anchorState.currentValue == BottomSheetValue.CLOSED) {
                    viewModel.backgroundColor.snapTo(tile.pathColor)
                    viewModel.contentAlpha.snapTo(0f)
                    sheetState.anchorState.animateTo(BottomSheetValue.HALF)
                } else {
                    sessionButtonState.setShelfButtonVisibility(false)
                    viewModel.switchBackgroundColorAndHideContent(tile.pathColor)
                }
            }
        }
        // Clearing before loading stops the previous path's data from showing under the new
        // colour, and it runs on every key change.
        viewModel.clearData()

        tile?.pathId?.let { pathId ->
            viewModel.loadData(pathId)
        }
        // This runs after the loadData call returns, so when the sheet was opened from CLOSED the
        // fade-in starts from the 0 alpha set above.
        viewModel.contentAlpha.animateTo(1f)

        // Shown only when a tile is selected; a null tile keeps it hidden as set above.
        if (tile != null) sessionButtonState.setShelfButtonVisibility(true)
    }

    // 12dp converted to pixels for the current density, shared by the header shape, the
    // squared-off strips and the enrolled body.
    val cornerRadiusPx = with(LocalDensity.current) { 12.dp.toPx() }

    // Used below to push content under the status bar as the expansion value falls toward 0.
    val statusBarHeight =
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // Side padding is the padding_horizontal_16 dimension times the expansion value, so 0.5 gives
    // half of it and 0 gives none.
    Column(
        modifier = Modifier
            .drawBehind {
                // The gradient runs from transparent at the top to the map colour at 15% of the
                // column height and stays solid below that.
                drawRect(
                    brush = Brush.verticalGradient(
                        0.0f to Color.Transparent,
                        0.15f to mapBackgroundColor
                    ),
                    topLeft = Offset.Zero,
                    size = size
                )
            }
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_16) * (expansionModifier.value.ifFiniteOr(
                    1f
                ).coerceAtLeast(0f))
            ),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // The header's close button shuts the whole sheet, whereas the body's dismiss callbacks
        // below only drop it back to HALF.
        SheetHeader(
            expansionModifier = expansionModifier,
            cornerRadiusPx = cornerRadiusPx,
            imageId = path?.data?.featureImageSquare,
            backgroundColor = viewModel.backgroundColor,
            contentAlpha = viewModel.contentAlpha,
            editorsChoice = path?.data?.editorsChoice ?: false,
            dismiss = {
                coroutineScope.launch {
                    sheetState.anchorState.animateTo(BottomSheetValue.CLOSED)
                }
            }
        )

        // Reads the view model's animated colours directly, so the body recolours on every frame
        // of a colour switch.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = viewModel.backgroundColor.value,
            contentColor = viewModel.contentColor.value
        ) {
            // Until the first record arrives, an empty spacer fills the surface, because
            // collecting starts with null.
            if (record == null) {
                Spacer(Modifier.fillMaxSize())
            }

            // A record counts as enrolled only when it has an enrolledMajorVersion and its
            // updateStatus is UPDATED; any other status shows the unenrolled view.
            record?.let { record ->
                when {
                    (record.enrolledMajorVersion == null) || record.updateStatus != UpdateStatus.UPDATED -> {

                        // Top padding is the status bar height times one minus the expansion
                        // value: 0 gives the full inset and 1 gives none.
                        PathShelfUnenrolled(
                            modifier = Modifier
                                .padding(top = statusBarHeight * (1 - expansionModifier.value.ifFiniteOr(1f).coerceAtLeast(0f))),
                            expansionRateModifier = expansionModifier,
                            cornerRadius = cornerRadiusPx,
                            mapBackgroundColor = mapBackgroundColor,
                            backgroundColor = viewModel.backgroundColor,
                            contentAlpha = viewModel.contentAlpha,
                            record = record,
                            data = path,
                            tiles = tiles,
                            enroll = viewModel::enroll,
                            dismiss = {
                                coroutineScope.launch {
                                    sheetState.anchorState.animateTo(BottomSheetValue.HALF)
                                }
                            }
                        )

                    }

                    else -> {

                        // This extra side padding uses one minus the expansion value, so with the
                        // column's padding the total stays at one padding_horizontal_16. At 0.25,
                        // the column supplies a quarter and this supplies three quarters.
                        PathShelfEnrolled(
                            modifier = Modifier
                                .padding(top = statusBarHeight * (1 - expansionModifier.value.ifFiniteOr(1f).coerceAtLeast(0f)))
                                .padding(
                                    horizontal = dimensionResource(R.dimen.padding_horizontal_16) * (1 - expansionModifier.value.ifFiniteOr(1f).coerceAtLeast(0f))
                                ),
                            expansionRateModifier = expansionModifier,
                            footerFraction = cornerRadiusPx,
                            contentAlpha = viewModel.contentAlpha,
                            record = record,
                            path = path,
                            tiles = tiles,
                            orbs = orbs,
                            openOrbPreview = openOrbPreview,
                            rate = viewModel::ratePathway,
                            pausePathway = viewModel::pausePathway,
                            resetPathway = viewModel::resetPathway,
                            majorVersionUpgrade = viewModel::majorVersionUpgrade,
                            updatingPathwayRecord = updatingRecord,
                            resettingPathway = resettingPathway,
                            toggleTileSuspension = viewModel::toggleTileSuspension,
                            recalculatePathwayProgress = viewModel::recalculatePathwayProgress,
                            // A path that counts towards a certification is not paused, reset or
                            // rated from here.
                            isReadOnly = certificationCount > 0,
                            dismiss = {
                                coroutineScope.launch {
                                    sheetState.anchorState.animateTo(BottomSheetValue.HALF)
                                }
                            }
                        )

                    }
                }
            }
        }
    }
}

/**
 * Reserves a row one touch target tall, scaled by one minus the expansion value; for example, 0.3
 * gives 70% of the touch target size.
 */
@Composable
fun CloseInFullScreen(
    expansionRateModifier: State<Float>,
    dismiss: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.min_touch_target_size) * (1 - (expansionRateModifier.value.ifFiniteOr(1f)).coerceAtLeast(0f))),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The button shows only below 0.01, and this test reads the raw value, so a NaN value
        // leaves it hidden.
        if (expansionRateModifier.value < 0.01f) {
            IconButton(
                onClick = {
                    dismiss.invoke()
                }
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * The box sizes itself from its content, so the drawn shape scales with the image, which grows
 * linearly with the expansion value.
 */
@Composable
private fun SheetHeader(
    expansionModifier: State<Float>,
    cornerRadiusPx: Float,
    imageId: UUID?,
    backgroundColor: Animatable<Color, AnimationVector4D>,
    contentAlpha: Animatable<Float, AnimationVector1D>,
    editorsChoice: Boolean,
    dismiss: () -> Unit,
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Traces a five-sided shape: for a 200px tall header, the sides rise to y=150 and
                // the peak sits at y=80 in the middle.
                val path = Path()
                path.moveTo(0f, size.height) // Bottom-left
                path.lineTo(0f, size.height - size.height / 4) // Up the left edge
                path.lineTo(size.width / 2, size.height / 2.5f) // Peak at the top centre
                path.lineTo(size.width, size.height - size.height / 4) // Down to the right edge
                path.lineTo(size.width, size.height) // Bottom-right
                path.close() // Close the path back to start point
                // cornerPathEffect rounds every corner of the outline, including the two bottom
                // ones. Reading backgroundColor.value inside drawBehind redraws the shape on each
                // frame of a colour animation.
                drawContext.canvas.drawOutline(
                    outline = Outline.Generic(path),
                    paint = Paint().apply {
                        color = backgroundColor.value
                        pathEffect = PathEffect.cornerPathEffect(cornerRadiusPx)
                    }
                )
                // Keeps the bottom edge square under the rounded corners
                drawRect(
                    color = backgroundColor.value,
                    topLeft = Offset(0f, size.height - cornerRadiusPx),
                    size = Size(size.width, cornerRadiusPx)
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (imageId != null) {
            val image = rememberCachedImageBitmap(
                mediaId = imageId,
                mediaSizeDto = MediaSizeDto.MEDIUM
            )
            when (image.value.state) {
                // Reserves a spacer the same size as the image, so the header does not jump when
                // the bitmap arrives.
                LoadState.LOADING -> {
                    Spacer(
                        modifier = Modifier
                            .size(
                                height = dimensionResource(R.dimen.image_shelf_140) * expansionModifier.value,
                                width = dimensionResource(R.dimen.image_shelf_140) * expansionModifier.value
                            )
                    )
                }

                // A failed load falls back to the bundled default artwork at the same size and
                // fade.
                LoadState.FAILED -> {
                    Image(
                        painter = painterResource(R.drawable.img_default_path_image),
                        contentDescription = "path image",
                        modifier = Modifier
                            .size(
                                height = dimensionResource(R.dimen.image_shelf_140) * expansionModifier.value,
                                width = dimensionResource(R.dimen.image_shelf_140) * expansionModifier.value
                            )
                            .align(Alignment.BottomCenter)
                            .alpha(contentAlpha.value * expansionModifier.value)
                    )
                }

                // payload is asserted non-null on SUCCESS. The alpha multiplies the content fade
                // by the expansion value, so at expansion 0.5 and full content alpha the image
                // draws at half opacity.
                LoadState.SUCCESS -> {
                    Image(
                        bitmap = image.value.payload!!,
                        contentDescription = "path image",
                        modifier = Modifier
                            .size(
                                height = dimensionResource(R.dimen.image_shelf_140) * expansionModifier.value,
                                width = dimensionResource(R.dimen.image_shelf_140) * expansionModifier.value
                            )
                            .align(Alignment.BottomCenter)
                            .alpha(contentAlpha.value * expansionModifier.value),
                        contentScale = ContentScale.Fit
                    )
                }
            }


        } else {
            // Without an image id, only the height is reserved, which keeps the shape's
            // proportions.
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.image_shelf_140) * expansionModifier.value)
            )
        }

        // The close button and the badge both appear only at an expansion of exactly 1f, not at
        // values merely close to it.
        if (expansionModifier.value == 1f) {
            IconButton(
                onClick = dismiss,
                modifier = Modifier.align(Alignment.BottomEnd)
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }

        if (expansionModifier.value == 1f && editorsChoice) {
            // The badge is lifted by a quarter of the image dimension less the corner radius,
            // roughly where the sides start to slope when the header is as tall as the image. With
            // a 140dp image and the 12dp radius, that is 35dp minus 12dp, or 23dp.
            Image(
                painter = painterResource(R.drawable.img_editors_choice),
                contentDescription = "editors choice",
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.padding_horizontal_16),
                        bottom = with(LocalDensity.current) {
                            (dimensionResource(R.dimen.image_shelf_140) / 4 - cornerRadiusPx.toDp())
                        }
                    )
                    .size(dimensionResource(R.dimen.icon_57))
                    .align(Alignment.BottomStart)
            )
        }
    }
}

/**
 * Mirrors the header at the bottom of the shelf: a band in topColor points down into a surface
 * that uses the theme background by default, followed by a tinted icon and a caption. Navigation
 * bar padding keeps them above the system bar.
 */
@Composable
fun SheetFooter(
    cornerRadiusPx: Float,
    topColor: Color,
    pathwayColor: Color,
    paddingBottom: Dp = dimensionResource(R.dimen.padding_large),
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = MaterialTheme.colorScheme.onBackground
) {

    Surface(
        color = backgroundColor,
        contentColor = contentColor
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(
                    bottom = paddingBottom
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.widget_medium_small)),
            ) {
                // The sides stay straight for one corner radius from the top before meeting at the
                // bottom centre, so the point reaches the full canvas height.
                val path = Path()
                path.moveTo(0f, 0f) // Top-left
                path.lineTo(0f, cornerRadiusPx) // Down the left edge
                path.lineTo(size.width / 2, size.height) // Point at the bottom centre
                path.lineTo(size.width, cornerRadiusPx) // Up to the right edge
                path.lineTo(size.width, 0f) // Top-right
                path.close() // Close the path back to start point
                // Only half a radius is squared off at the top, against the full radius used in
                // the header.
                drawContext.canvas.drawOutline(
                    outline = Outline.Generic(path),
                    paint = Paint().apply {
                        color = topColor
                        pathEffect = PathEffect.cornerPathEffect(cornerRadiusPx)
                    }
                )
                // Keeps the top edge square above the rounded corners
                drawRect(
                    color = topColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(size.width, cornerRadiusPx / 2)
                )
            }

            // The width is 15% of the column and aspectRatio(1f) matches the height to it, so the
            // icon scales with screen width.
            Icon(
                painter = painterResource(R.drawable.ic_brain_explode_left),
                contentDescription = "brain",
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.padding_large))
                    .fillMaxWidth(0.15f)
                    .aspectRatio(1f),
                tint = pathwayColor
            )
            // Limited to 30% of the width, so the caption wraps into a narrow centred block.
            Text(
                text = stringResource(R.string.for_curious_minds),
                modifier = Modifier
                    .fillMaxWidth(.3f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4,
            )
        }
    }
}
