/*
 * Renders a sheet that offers enrolment in one path: a header with title, tagline, a start button
 * and the average rating, then a white scrollable list of the path's tiles with a chevron drawn
 * over its top edge. The single composable takes the record, optional path data and tile list, and
 * derives one path colour that tints the button, headings, tiles and footer. The expansion state
 * shrinks extra horizontal padding as it grows, and contentAlpha fades the whole sheet at once.
 * Pressing start either calls enroll with the record's directory id or opens an update modal
 * through local state, depending on the record's minimum content level.
 */
package xyz.calvevan.app.ui.map.shelf

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import java.util.UUID
import xyz.calvevan.app.ui.experiments.koins.PathUnlockModal
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.Tile
import xyz.calvevan.components.modals.AppUpdateRequiredModal
import xyz.calvevan.components.util.rememberSingleDigit
import xyz.calvevan.data.BuildConfig
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.content.TileWithData
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.ifFiniteOr
import xyz.calvevan.util.extensions.parse

@Composable
fun PathShelfUnenrolled(
    modifier: Modifier = Modifier,
    expansionRateModifier: State<Float>,
    cornerRadius: Float,
    mapBackgroundColor: Color,
    backgroundColor: Animatable<Color, AnimationVector4D>,
    contentAlpha: Animatable<Float, AnimationVector1D>,
    record: PathwayRecordEntity,
    data: PathWithData?,
    tiles: List<TileWithData>,
    enroll: (UUID) -> Unit,
    dismiss: () -> Unit
) {

    // Falls back to the default path colour when data, its inner data or its baseColor is null, so
    // the rest of the sheet always has a colour to tint with.
    val pathColor = data?.data?.baseColor?.let { Color.parse(it) } ?: DefaultColorTokens.DefaultPathColor
    // The chevron's stroke width in pixels for the current density; at a density of 2.0 this is
    // 40px. It is also a key for the remembered draw lambda below.
    val strokeWidthPx = with(LocalDensity.current) { 20.dp.toPx() }

    // Held with remember rather than rememberSaveable, so the flag outlives recomposition but is
    // reset to false when the composable leaves and re-enters the composition.
    var showUnlockModal by remember {
        mutableStateOf(false)
    }
    // Set to true only by onStartClicked below and reset by the modal's dismiss callback.
    var showUpdateModal by remember {
        mutableStateOf(false)
    }

    if (showUnlockModal) {
        PathUnlockModal(
            dismiss = { showUnlockModal = false },
            recordId = record.directoryRecordId,
            pathColor = pathColor,
            pathTitle = data?.data?.title ?: "",
            pathImageId = data?.data?.featureImageSquare,
        )
    }

    if (showUpdateModal) {
        // Shown over the sheet while showUpdateModal is true; closing it clears the flag, so
        // pressing start again re-evaluates the content level check.
        AppUpdateRequiredModal(
            dismiss = {
                showUpdateModal = false
            },
            "xyz.calvevan"
        )
    }

    // Reading contentAlpha.value here makes this Column recompose on every animation frame, so the
    // header and the list fade together.
    Column(
        modifier = modifier.fillMaxSize()
            .alpha(contentAlpha.value),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CloseInFullScreen(expansionRateModifier, dismiss)
        // Horizontal padding grows as the sheet collapses: with the rate clamped to 0..1, a rate
        // of 1 leaves only padding_horizontal_30, while a rate of 0.25 adds 0.75 of
        // padding_horizontal_16 on each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal =
                    dimensionResource(R.dimen.padding_horizontal_30) +
                            ((1 - expansionRateModifier.value.ifFiniteOr(1f).coerceIn(
                                0f,
                                1f,
                            )) * dimensionResource(R.dimen.padding_horizontal_16))
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and tagline render as empty text when path data is absent, so the layout keeps
            // its spacing before the data arrives.
            Text(
                modifier = Modifier
                    .padding(
                        bottom = dimensionResource(R.dimen.padding_vertical_16)
                    )
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_8)),
                text = data?.data?.title ?: "",
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2
            )
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        bottom = dimensionResource(R.dimen.padding_vertical_22),
                    ),
                text = data?.data?.tagline ?: "",
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p2
            )
            // Content newer than this build supports asks for an app update instead of enrolling
            val onStartClicked: () -> Unit = remember(enroll, record) {
                {
                    // A null minContentLevel counts as 0. For example, a level of 5 against a
                    // CONTENT_VERSION of 4 opens the update modal, while a level of 4 enrolls. The
                    // lambda is re-created only when enroll or record changes; it writes the flag
                    // through the remembered state, so it does not go stale.
                    if ((record.minContentLevel ?: 0) > BuildConfig.CONTENT_VERSION) {
                        showUpdateModal = true
                    } else {
                        enroll(record.directoryRecordId)
                    }
                }
            }

            // The disabled colours keep a white container and drop the path colour to 30% alpha,
            // so the button stays visible in path colour while the record is still updating.
            CalvevanStandardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = dimensionResource(R.dimen.padding_medium)
                    ),
                onClick = onStartClicked,
                text = stringResource(jallalix.android.util.R.string.btn_start_pathway),
                endIcon = {
                    if (record.updateStatus != UpdateStatus.UPDATED) {
                        CircularProgressIndicator(
                            modifier = it,
                            color = pathColor,
                        )
                    }
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = pathColor,
                    disabledContainerColor = Color.White,
                    disabledContentColor = pathColor.copy(alpha = 0.3f)
                ),
                height = dimensionResource(R.dimen.button_height),
                // Enrolling is possible once the record is up to date; while it updates the
                // spinner shows instead.
                enabled = record.updateStatus == UpdateStatus.UPDATED,
            )
            // The record's average rating as text, with "-" passed as the fallback string.
            val rating = rememberSingleDigit(
                value = record.averageRating,
                or = "-"
            )
            Text(
                text = rating,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3,
            )
            Text(
                text = stringResource(id = xyz.calvevan.app.R.string.user_rating),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p2,
            )
        }
        // The Box stacks its children in declaration order, so the Canvas declared after the
        // scrolling Column draws over the top of the list rather than pushing it down.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White
        ) {
            Box {
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState),
                ) {
                    // Unlike the header, the rate is only floored at 0 here. A rate of 0.5 adds
                    // half of padding_horizontal_8 to padding_horizontal_16 on each side.
                    Column(
                        modifier = Modifier
                            .padding(
                                horizontal =
                                dimensionResource(R.dimen.padding_horizontal_16) +
                                        ((1 - expansionRateModifier.value.ifFiniteOr(1f).coerceAtLeast(0f)) *
                                                dimensionResource(R.dimen.padding_horizontal_8))
                            )
                    ) {
                        // The top padding includes widget_medium_small, the same height as the
                        // chevron Canvas, so this heading starts below the overlaid chevron.
                        Text(
                            text = stringResource(id = xyz.calvevan.app.R.string.what_you_will_learn),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = dimensionResource(R.dimen.widget_medium_small) +
                                            dimensionResource(R.dimen.padding_large),
                                    bottom = dimensionResource(R.dimen.padding_medium),
                                ),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.h3,
                            color = pathColor,
                        )
                        // A divider comes before every tile row, including the first, so a divider
                        // also separates the heading from the list. An empty tile list leaves only
                        // the heading, spacer and footer.
                        tiles.forEach {
                            HorizontalDivider(
                                Modifier.padding(vertical = dimensionResource(R.dimen.padding_standard)),
                                color = Color(0xFFEBEBEB),
                            )
                            Row(
                                modifier = Modifier.padding(
                                    top = dimensionResource(
                                        R.dimen.padding_standard
                                    )
                                )
                            ) {
                                // Each tile is drawn in the path colour for both fill and border,
                                // with null tick and lock colours.
                                Tile(
                                    modifier = Modifier.size(dimensionResource(R.dimen.widget_medium_tiny))
                                        .padding(end = dimensionResource(R.dimen.padding_standard)),
                                    color = pathColor,
                                    borderColor = pathColor,
                                    tickColor = null,
                                    lockColor = null,
                                )
                                // weight(1f) gives the text column all the row width left after
                                // the fixed-size tile, so long titles and taglines wrap instead of
                                // pushing the tile out.
                                Column(
                                    modifier = Modifier.weight(1f),
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        text = it.data.title,
                                        style = MaterialTheme.calvevanTypography.h4,
                                        color = pathColor,
                                    )
                                    Text(
                                        modifier = Modifier.padding(
                                            bottom = dimensionResource(R.dimen.padding_standard)
                                        ),
                                        text = it.data.tagline,
                                        color = Color(0xFF646464),
                                        style = MaterialTheme.calvevanTypography.p2,
                                    )
                                }
                            }

                        }
                    }
                    // Keeps a gap between the last tile and the footer; both sit inside the
                    // scrolling Column, so they scroll with the list.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_vertical_45)))
                    SheetFooter(
                        cornerRadiusPx = cornerRadius,
                        topColor = pathColor,
                        pathwayColor = pathColor,
                        backgroundColor = Color.White,
                    )
                }
                // Downward chevron: filled with the sheet background, outlined in the map background colour
                val backdrop: DrawScope.() -> Unit = remember(strokeWidthPx, backgroundColor, mapBackgroundColor) {
                    {
                        // The open stroke path is inset by half the stroke width at the top and
                        // bottom so the stroke stays inside the Canvas. With a 100px-tall Canvas
                        // and a 40px stroke, the path runs from y=20 down to y=80, and the stroke
                        // spans 0 to 100.
                        val actualPath = Path().apply {
                            moveTo(0f, strokeWidthPx / 2f)
                            lineTo(size.width / 2f, size.height - strokeWidthPx / 2f)
                            lineTo(size.width, strokeWidthPx / 2f)
                        }
                        // A closed triangle spanning the full Canvas, from both top corners to the
                        // bottom centre, which gives the chevron its solid body.
                        val strokableBackdrop = Path().apply {
                            moveTo(0f, 0f)
                            lineTo(size.width / 2f, size.height)
                            lineTo(size.width, 0f)
                            close()
                        }


                        // The fill is drawn first and the stroke second, so the map-coloured
                        // outline sits on top of the fill. backgroundColor.value is read at draw
                        // time, so the animated colour repaints without rebuilding this lambda.
                        drawPath(
                            strokableBackdrop,
                            brush = SolidColor(backgroundColor.value)
                        )
                        drawPath(
                            actualPath,
                            brush = SolidColor(mapBackgroundColor),
                            style = Stroke(
                                width = strokeWidthPx,
                                cap = StrokeCap.Round,
                                join = StrokeJoin.Round
                            )
                        )
                    }
                }
                // Full width and widget_medium_small tall, matching the extra top padding given to
                // the "what you will learn" heading.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.widget_medium_small)),
                    onDraw = backdrop
                )
            }
        }
    }
}
