/*
 * Draws the scrollable shelf for a pathway the user is enrolled in. It is built from parameters:
 * the record, the optional path data, its tiles and orbs, and State flags for running updates.
 * From top to bottom it shows a title, a paused notice, progress stats, a certificate box once
 * progress is complete, one box per tile, then rating, pause and reset controls unless read-only,
 * an optional major-upgrade box, and a footer. Every user action goes back through a callback
 * keyed by an id. Rating, recalculation and tile toggles use contentItemId, while pause and reset
 * use the record's directoryRecordId.
 */
package xyz.calvevan.app.ui.map.shelf

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pageview
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.SaveAlt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.app.R as AppR
import xyz.calvevan.app.ui.map.MapBottomSheetTileBox
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.CalvevanSwitchDefaults
import xyz.calvevan.components.basic.RateWidget
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.content.TileWithData
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse

/**
 * The caller's modifier is applied to the inner content column, not to the scrolling outer column.
 * So sizing passed in here does not affect the footer. contentAlpha is read through its current
 * value on each recomposition, so an animation running on it fades the content.
 */
@Composable
fun PathShelfEnrolled(
    modifier: Modifier = Modifier,
    expansionRateModifier: State<Float>,
    footerFraction: Float,
    contentAlpha: Animatable<Float, AnimationVector1D>,
    record: PathwayRecordEntity,
    path: PathWithData?,
    tiles: List<TileWithData>,
    orbs: List<OrbEntity>,
    openOrbPreview: (UUID) -> Unit,
    rate: (UUID, Int) -> Unit,
    pausePathway: (UUID, Boolean) -> Unit,
    resetPathway: (UUID) -> Unit,
    majorVersionUpgrade: (UUID) -> Unit,
    updatingPathwayRecord: State<Boolean>,
    resettingPathway: State<Boolean>,
    toggleTileSuspension: (UUID, Boolean) -> Unit,
    recalculatePathwayProgress: (UUID) -> Unit,
    isReadOnly: Boolean,
    dismiss: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition while the sheet expands or the data
    // refreshes.
    val scrollState = rememberScrollState()
    // The path colour falls back to DefaultPathColor when path, its data or baseColor is null. It
    // tints the certificate, the tile boxes, the switch, the upgrade box and the footer.
    val color = path?.data?.baseColor?.let { Color.parse(it) }
        ?: DefaultColorTokens.DefaultPathColor

    // The outer column both fills and scrolls, and SheetFooter is its last child. The footer
    // therefore scrolls with the content rather than staying pinned.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        // Alpha sits on this column only, so fading contentAlpha dims every box but leaves the
        // footer at full opacity.
        Column(
            modifier = modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                .navigationBarsPadding()
                .alpha(contentAlpha.value),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Receives expansionRateModifier as a State rather than its value.
            CloseInFullScreen(
                expansionRateModifier = expansionRateModifier,
                dismiss = dismiss,
            )

            // When path or its data is null the title is an empty string, so the layout keeps its
            // spacing while data loads.
            Text(
                text = path?.data?.title.orEmpty(),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
            )

            // Paused / Suspended box
            if (record.suspended) ShelfBoxSecondary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            ) {
                // Shown only while record.suspended is true. In that state the stats, certificate
                // and tile boxes below are drawn at half alpha.
                Text(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                        vertical = dimensionResource(R.dimen.padding_vertical_24),
                    ),
                    text = stringResource(id = R.string.paused_pathway_title),
                    style = MaterialTheme.calvevanTypography.h4,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // Progress stats box
            ShelfBoxSecondary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_24))
                    .alpha(if (record.suspended) 0.5f else 1f)
            ) {
                // tiles.size is the count, and progress and time default to 0 when path or its
                // entity is null. The recalculate lambda is remembered against path and the
                // callback. It does nothing when path, its entity or contentItemId is null,
                // because let is skipped on null.
                PathwayProgressStats(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                        vertical = dimensionResource(R.dimen.padding_vertical_24),
                    ),
                    count = tiles.size,
                    progress = path?.entity?.progress ?: 0f,
                    timeSpentMillis = path?.entity?.totalTimeSpentMillis ?: 0L,
                    recalculateProgress = remember(
                        path,
                        recalculatePathwayProgress
                    ) { { path?.entity?.contentItemId?.let(recalculatePathwayProgress) } },
                )
            }

            // Certificate box
            if (path?.entity?.progress == 1f) ShelfBoxPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_horizontal_24))
                    .alpha(if (record.suspended) 0.5f else 1f)
            ) {
                // This box appears only when progress is exactly 1f, so a value such as 0.999f
                // keeps it hidden. The generator yields three parts: a bitmap state that the
                // buttons below watch, a generate action and an image-URI action. The footer text
                // ignores the UUID argument and formats the current date with the caller's
                // Context.
                val (bitmapState, generateBitmap, setImageUri) = rememberCertificateGenerator(
                    topText = stringResource(R.string.certificate_title),
                    backgroundColor = color.toArgb(),
                    contentColor = Color.White.toArgb(),
                    orbIds = orbs.map { it.contentItemId },
                    footerInfoGen = { currentContext: Context, _: UUID ->
                        currentContext.getString(
                            R.string.certificate_generated,
                            TimeUtils.getLightSimpleDate(),
                        )
                    },
                )

                // Holds the certificate heading and the two action buttons, centred inside the
                // primary box.
                Column(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                        vertical = dimensionResource(R.dimen.padding_vertical_24),
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Reuses the same certificate_title string that is handed to the generator as
                    // its top text.
                    Text(
                        modifier = Modifier
                            .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16)),
                        text = stringResource(R.string.certificate_title),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h4,
                        fontWeight = FontWeight.SemiBold,
                    )

                    // Both buttons have weight 2f, so they split the row equally. The preview
                    // button's extra horizontal padding is taken from its own half.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Preview calls generateBitmap. Both buttons are disabled while
                        // bitmapState is DataResult.Loading, so neither action can start again
                        // until the current generation leaves the loading state.
                        CalvevanStandardButton(
                            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = color),
                            text = stringResource(R.string.certificate_preview_action),
                            startIcon = { Icon(Icons.Default.Pageview, null, it) },
                            onClick = generateBitmap,
                            enabled = bitmapState !is DataResult.Loading,
                            modifier = Modifier
                                .weight(2f)
                                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
                        )

                        // Download calls setImageUri directly and shares the same Loading guard as
                        // the preview button.
                        CalvevanStandardButton(
                            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = color),
                            text = stringResource(R.string.certificate_download_action),
                            startIcon = { Icon(Icons.Default.SaveAlt, null, it) },
                            onClick = setImageUri,
                            enabled = bitmapState !is DataResult.Loading,
                            modifier = Modifier.weight(2f),
                        )
                    }
                }
            }

            // One box per tile, in list order. An empty list renders nothing here and the stats
            // show a count of 0. A tile box is dimmed to 0.5 if either the tile itself or the
            // whole record is suspended.
            tiles.forEach { tile ->
                ShelfBoxPrimary(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_surfaces))
                        .alpha(if (tile.entity.suspended || record.suspended) 0.5f else 1f),
                ) {
                    // enabled is passed as true whatever the tile's or the record's suspension
                    // state, so a dimmed tile box is still given enabled = true. Orb clicks are
                    // forwarded straight to openOrbPreview.
                    MapBottomSheetTileBox(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                                vertical = dimensionResource(R.dimen.padding_vertical_24),
                            ),
                        tile = tile,
                        enabled = true,
                        pathColor = color,
                        toggleTileSuspension = remember(toggleTileSuspension, tile) {
                            {
                                // The lambda is remembered against both the callback and the tile,
                                // so it always binds the contentItemId of the tile it was built
                                // for. The Boolean comes from MapBottomSheetTileBox.
                                toggleTileSuspension(tile.entity.contentItemId, it)
                            }
                        },
                        onOrbClick = openOrbPreview,
                    )
                }
            }

            // Separates the tile list from the settings boxes below. It is drawn even when
            // isReadOnly hides those boxes.
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_32)))

            // Read-only mode hides rating, pause and reset. The major-upgrade check below sits
            // outside this block, so the upgrade box can still appear.
            if (!isReadOnly) {
                // Rating box: the star widget under a centred heading.
                ShelfBoxSecondary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_surfaces)),
                ) {
                    // Centres the heading and the star widget horizontally.
                    Column(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                            vertical = dimensionResource(R.dimen.padding_vertical_24),
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Heading above the star widget.
                        Text(
                            modifier = Modifier
                                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16)),
                            text = stringResource(id = R.string.rate_pathway_title),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.h4,
                        )

                        // The initial rating is 0 when path or userRating is null. onRated is
                        // rebuilt when rate or record changes, and it sends the record's
                        // contentItemId with the chosen star count.
                        RateWidget(
                            modifier = Modifier
                                .fillMaxWidth(0.75f),
                            initial = path?.userRating ?: 0,
                            onRated = remember(rate, record) { { stars: Int -> rate(record.contentItemId, stars) } },
                            color = Color.White,
                            starSize = 3.dp,
                        )
                    }
                }

                // Pause box: a progress bar while an update runs, then a title row with the switch
                // and a description.
                ShelfBoxSecondary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_surfaces)),
                ) {
                    // Local switch state is seeded from record.suspended. It is keyed on that
                    // value, so when a new suspended value arrives from outside the state is
                    // recreated from it.
                    val paused = remember(record.suspended) { mutableStateOf(record.suspended) }

                    // Shown across the box's top edge while any pathway-record update is running.
                    if (updatingPathwayRecord.value) {
                        LinearProgressIndicator(
                            modifier = Modifier.fillMaxWidth(),
                            color = LocalContentColor.current,
                            trackColor = Color.Transparent,
                        )
                    }

                    // Resync the switch with the record once an update has finished
                    LaunchedEffect(updatingPathwayRecord.value) {
                        // Runs each time the updating flag changes and acts only once it turns
                        // false. Example: the user turns the switch on, so paused becomes true,
                        // and the update finishes with record.suspended still false. The switch is
                        // then set back to off.
                        if (!updatingPathwayRecord.value) paused.value = record.suspended
                    }

                    // Top padding is smaller than bottom padding, which leaves room for the
                    // progress bar above.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
                            .padding(
                                top = dimensionResource(R.dimen.padding_vertical_16),
                                bottom = dimensionResource(R.dimen.padding_vertical_24),
                            ),
                    ) {
                        // The title takes the free width through weight(1f), which keeps the
                        // switch at the row's end.
                        Row(
                            modifier = Modifier.padding(
                                bottom = dimensionResource(id = R.dimen.padding_vertical_8),
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Title text for the pause row.
                            Text(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(
                                        end = dimensionResource(R.dimen.padding_horizontal_8),
                                    ),
                                text = stringResource(AppR.string.pause_pathway_title),
                                style = MaterialTheme.calvevanTypography.h4,
                                textAlign = TextAlign.Start,
                            )

                            // The switch flips at once by writing paused before calling
                            // pausePathway. The UI therefore changes before the update completes,
                            // and the LaunchedEffect above re-syncs it afterwards.
                            Switch(
                                checked = paused.value,
                                onCheckedChange = remember(paused, pausePathway, record) {
                                    { checked: Boolean ->
                                        paused.value = checked
                                        // Pause is addressed by directoryRecordId, not by the
                                        // contentItemId used for rating.
                                        pausePathway(record.directoryRecordId, checked)
                                    }
                                },
                                colors = CalvevanSwitchDefaults.colors(color),
                            )
                        }

                        // Description text under the pause row.
                        Text(
                            text = stringResource(AppR.string.pause_pathway_description),
                            style = MaterialTheme.calvevanTypography.p2,
                        )
                    }
                }

                // Reset box, with the same layout as the pause box but driven by resettingPathway.
                ShelfBoxSecondary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_surfaces)),
                ) {
                    // Shown while a reset is running and removed once the flag turns false.
                    if (resettingPathway.value) {
                        LinearProgressIndicator(
                            modifier = Modifier.fillMaxWidth(),
                            color = LocalContentColor.current,
                            trackColor = Color.Transparent,
                        )
                    }

                    // Same padding as the pause box, so the two boxes line up.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
                            .padding(
                                top = dimensionResource(R.dimen.padding_vertical_16),
                                bottom = dimensionResource(R.dimen.padding_vertical_24),
                            ),
                    ) {
                        // Title on the left, reset button on the right.
                        Row(
                            modifier = Modifier.padding(
                                bottom = dimensionResource(id = R.dimen.padding_vertical_8),
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Title text for the reset row.
                            Text(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(
                                        end = dimensionResource(R.dimen.padding_horizontal_8),
                                    ),
                                text = stringResource(AppR.string.reset_pathway_title),
                                style = MaterialTheme.calvevanTypography.h4,
                                textAlign = TextAlign.Start,
                            )

                            // A single tap calls resetPathway with directoryRecordId; there is no
                            // confirmation step in this composable. The button stays disabled
                            // while resettingPathway is true, which blocks repeat calls during a
                            // reset.
                            IconButton(
                                onClick = remember(
                                    resetPathway,
                                    record
                                ) { { resetPathway(record.directoryRecordId) } },
                                enabled = !resettingPathway.value,
                            ) {
                                // The icon has a null content description.
                                Icon(Icons.Default.Replay, null)
                            }
                        }

                        // Description text under the reset row.
                        Text(
                            text = stringResource(AppR.string.reset_pathway_description),
                            style = MaterialTheme.calvevanTypography.p2,
                        )
                    }
                }
            }

            // A null enrolled version counts as 0. With enrolled null and available 1 the box
            // shows, and with enrolled 2 and available 2 it stays hidden.
            if ((record.enrolledMajorVersion
                    ?: 0) < record.availableMajorVersion
            ) ShelfBoxPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.padding_vertical_24),
                        bottom = dimensionResource(R.dimen.padding_vertical_surfaces),
                    ),
            ) {
                // Gets the path colour, the full record and the upgrade callback, and is drawn
                // inside the primary box's content.
                pathShelfEnrolledMajorUpgrade(
                    pathColor = color,
                    record = record,
                    majorVersionUpgrade = majorVersionUpgrade,
                )
            }
        }

        // Passed the path colour for both of its colour arguments and the padding_vertical_128
        // dimension. It is placed after the content column, so contentAlpha does not reach it.
        SheetFooter(
            footerFraction,
            color,
            color,
            dimensionResource(R.dimen.padding_vertical_128),
        )
    }
}
