/*
 * Renders one tile in the map's bottom sheet as a collapsible box: a header row shows a progress
 * glyph, the tile title and a chevron, and tapping it toggles expansion. Loading, expansion, orb
 * list and how/why results come from a state holder that rememberState builds once from the Hilt
 * view model and the tile's content item id. Each of these is exposed as a flow and collected with
 * collectAsState, so the box recomposes whenever one emits. When expanded, each orb row may open
 * content through onOrbClick, and a "tile options" row opens a modal whose switch reports
 * suspension through toggleTileSuspension.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import xyz.calvevan.components.basic.HowWhyStarAndLabel
import xyz.calvevan.components.basic.CalvevanSwitchDefaults
import xyz.calvevan.components.basic.OrbPill
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.basic.Tile
import xyz.calvevan.components.caches.LocalContentCacheProvider
import xyz.calvevan.data.content.TileWithData
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.WhiteAlpha60
import xyz.calvevan.util.extensions.atLocalMidnight

@Composable
fun MapBottomSheetTileBox(
    modifier: Modifier = Modifier,
    tile: TileWithData,
    enabled: Boolean,
    pathColor: Color,
    toggleTileSuspension: (Boolean) -> Unit,
    onOrbClick: (contentItemId: UUID) -> Unit = {}
) {
    // hiltViewModel resolves the view model scoped to the current navigation entry or activity, so
    // every tile box on the sheet shares the same HomeMapViewModel instance.
    val viewModel: HomeMapViewModel = hiltViewModel()
    val state = rememberState(viewModel, tile.entity.contentItemId)
    val loading by state.loading.collectAsState()
    val expanded by state.expanded.collectAsState()
    val orbData by state.orbs.collectAsState()
    // A map from orb content item id to that orb's how/why results, read per orb further down;
    // orbs with no entry show no result rows.
    val howWhyResultsByOrb by state.howWhyResultsByOrb.collectAsState()

    // Taken from the view model's clock and truncated to local midnight once, then kept by
    // remember, so every atRisk check below compares against the same day start for as long as
    // this box stays composed.
    val now = remember { viewModel.clock.instant().atLocalMidnight() }

    // Exact comparison with zero: a tile at 0f keeps the ambient content color, while any progress
    // such as 0.05f tints the title with pathColor.
    val titleColor = if (tile.entity.progress == 0f) {
        LocalContentColor.current
    } else {
        pathColor
    }

    Column(
        modifier = modifier
            .animateContentSize()
    ) {
        // The whole header is the tap target, with no ripple; taps are ignored while loading is
        // true, so toggle cannot fire during a load.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = !loading,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    state.toggle()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses progress that leaves out suspended items to pick the glyph: 1f draws a filled
            // tile with a translucent white tick, 0f a hollow outline, and anything between, such
            // as 0.5f, a fill at 40% alpha of pathColor.
            val suspendedProgress = tile.entity.progressExcludingSuspended
            if(suspendedProgress == 1f) {
                Tile(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.widget_medium_tiny))
                        .padding(end = dimensionResource(R.dimen.padding_standard)),
                    color = pathColor,
                    borderColor = pathColor,
                    tickColor = WhiteAlpha60,
                    lockColor = null
                )
            }
            else if (suspendedProgress == 0f) {
                //Hollow tile
                Tile(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.widget_medium_tiny))
                        .padding(end = dimensionResource(R.dimen.padding_standard)),
                    color = null,
                    borderColor = pathColor,
                    tickColor = null,
                    lockColor = null,
                )
            }
            else {
                //Semi transparent tile
                Tile(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.widget_medium_tiny))
                        .padding(end = dimensionResource(R.dimen.padding_standard)),
                    color = pathColor.copy(alpha = 0.4f),
                    borderColor = pathColor,
                    tickColor = null,
                    lockColor = null,
                )
            }
            Text(
                text = tile.data.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.padding_medium)),
                style = MaterialTheme.calvevanTypography.h4,
                color = titleColor
            )
            // The chevron only reflects the expanded flow; it has no click handler of its own, so
            // the header row's click handles it.
            if (expanded) {
                Icon(
                    painterResource(R.drawable.ic_chevron_up),
                    contentDescription = "collapse",
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_indicator)),
                    tint = pathColor
                )
            } else {
                Icon(
                    painterResource(R.drawable.ic_chevron_down),
                    contentDescription = "expand",
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_indicator)),
                    tint = pathColor
                )
            }
        }
        // Orb rows, results and the tile options entry are composed only while expanded, so any
        // state remembered inside this block is discarded on collapse.
        if (expanded) {
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_standard)))
            for (orb in orbData) {
                HorizontalDivider(color = MaterialTheme.calvevanColorScheme.lineOnBoxColor)
                // An orb row is clickable only when the box is enabled and the orb has progress
                // above zero; the same progress test drives the " >" suffix and pathColor on its
                // title, so only tappable orbs look tappable.
                Row(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.padding_standard))
                        .clickable(
                            enabled = enabled && orb.entity.progressExcludingSuspended > 0f,
                            onClick = {
                                onOrbClick(orb.entity.contentItemId)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if(orb.entity.progressExcludingSuspended > 0f) orb.data.title + ' ' + '>' else orb.data.title,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = dimensionResource(R.dimen.padding_medium)),
                        style = MaterialTheme.calvevanTypography.p2,
                        color = if(orb.entity.progressExcludingSuspended > 0f) pathColor else LocalContentColor.current
                    )
                    // The pill color is chosen in order: an at-risk orb with any progress falls to
                    // the placeholder color first, then an orb above 0.9f gets pathColor, and all
                    // others use the placeholder. For example 0.95f and at risk gives the
                    // placeholder, while 0.95f and not at risk gives pathColor.
                    OrbPill(
                        orb = orb.entity,
                        orbColor = when {
                            orb.entity.progressExcludingSuspended > 0f && orb.entity.atRisk(now) -> null
                            orb.entity.progressExcludingSuspended > 0.9f -> pathColor
                            else -> null
                        } ?: MaterialTheme.calvevanColorScheme.orbPlaceholderColorOnBox,
                        onColor = DefaultColorTokens.OnOrbPillColorOnLight,
                        // Only a prominent orb (near complete and at risk) pulses.
                        reduceAnimations = !(orb.entity.progressExcludingSuspended > 0.9f && orb.entity.atRisk(
                            now
                        ))
                    )
                }
                // Each result adds one row: a shelf-entry label on the left and, on the right, a
                // status chosen in order of grading error, finished grade, then still being
                // graded.
                howWhyResultsByOrb.get(orb.entity.contentItemId)?.let { results ->
                    results.forEach { result ->
                        Row(verticalAlignment = Alignment.Top) {
                            Text(
                                text = stringResource(xyz.calvevan.compose_components.R.string.how_why_shelf_entry),
                                style = MaterialTheme.calvevanTypography.p2,
                                color = LocalContentColor.current,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = dimensionResource(R.dimen.padding_horizontal_16))
                            )
                            // The grade is read before the error check, but it is shown only when
                            // lastGraded is also set; a result with a grade but no lastGraded date
                            // still shows the "being graded" label.
                            val grade = result.getOverallGrade()
                            if (result.gradingError) {
                                Text(
                                    text = stringResource(xyz.calvevan.compose_components.R.string.how_wh_graded_error),
                                    style = MaterialTheme.calvevanTypography.p2,
                                    color = LocalContentColor.current.copy(alpha = 0.5f)
                                )
                            } else if (result.lastGraded != null && grade != null) {
                                HowWhyStarAndLabel(medal = grade)
                            } else {
                                Text(
                                    text = stringResource(xyz.calvevan.compose_components.R.string.how_why_being_graded),
                                    style = MaterialTheme.calvevanTypography.p2,
                                    color = LocalContentColor.current.copy(alpha = 0.5f)
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(dimensionResource(R.dimen.padding_standard)))
            }
            HorizontalDivider(color = MaterialTheme.calvevanColorScheme.lineOnBoxColor)
            // Remembered inside the expanded branch, so the options modal always starts closed
            // again after the box is collapsed and reopened.
            val showTileOptions = remember { mutableStateOf(false) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.padding_medium))
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }) {
                        showTileOptions.value = true
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_settings),
                    tint = pathColor,
                    contentDescription = "Tile options",
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.padding_small))
                        .size(dimensionResource(R.dimen.icon_indicator))
                )
                Text(
                    text = stringResource(xyz.calvevan.app.R.string.tile_options),
                    style = MaterialTheme.calvevanTypography.p3,
                    color = pathColor
                )
            }
            // StandardModal's dismiss callback clears the flag, which is the only way the modal
            // closes from here.
            if (showTileOptions.value) {
                StandardModal(dismiss = { showTileOptions.value = false }) {
                    // The current suspended flag is passed in each time, so the modal opens with
                    // the tile's stored value.
                    TileOptions(tile.data.title, pathColor, tile.entity.suspended, toggleTileSuspension)
                }
            }
        }
    }
}

@Composable
private fun TileOptions(title: String, color: Color, suspended: Boolean, toggleTileSuspension: (Boolean) -> Unit) {
    // Local copy of the suspended flag so the switch moves at once on tap; keying remember on
    // suspended resets it whenever the caller passes a different value, so the stored value takes
    // over once it changes.
    val suspendedState = remember(suspended) { mutableStateOf(suspended) }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = dimensionResource(R.dimen.padding_medium)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painterResource(R.drawable.ic_settings),
            contentDescription = null,
            modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_small)).size(dimensionResource(R.dimen.icon_indicator)),
            tint = LocalContentColor.current
        )
        Text(
            text = stringResource(xyz.calvevan.app.R.string.tile_options),
            style = MaterialTheme.calvevanTypography.h4
        )
    }
    Text(
        text = title,
        style = MaterialTheme.calvevanTypography.h3,
        color = color,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_extra_large))
    )
    HorizontalDivider(color = MaterialTheme.calvevanColorScheme.lineOnBoxColor)
    Row(modifier = Modifier
        .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically)
    {
        Text(
            text = stringResource(xyz.calvevan.app.R.string.tile_option_ignore_title),
            style = MaterialTheme.calvevanTypography.h4,
            modifier = Modifier.weight(1f),
        )
        // Each change updates the local state first and then reports the new value. The switch
        // keeps showing the local value even if the caller never updates suspended.
        Switch(
            checked = suspendedState.value,
            onCheckedChange = { suspendedState.value = it
                 toggleTileSuspension(it) },
            colors = CalvevanSwitchDefaults.colors(color)
        )
    }
    Text(
        text = stringResource(xyz.calvevan.app.R.string.tile_option_ignore_description),
        style = MaterialTheme.calvevanTypography.p1a,
        modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_large))
    )
}

/**
 * Builds the state holder that drives MapBottomSheetTileBox, giving it a coroutine scope tied to
 * this composition and the content cache taken from the composition local.
 */
@Composable
private fun rememberState(viewModel: HomeMapViewModel, tileContentItemId: UUID): MapBottomSheetTileBoxState {
    val coroutineScope = rememberCoroutineScope()
    val contentCache = LocalContentCacheProvider.current
    // remember has no keys, so the holder is created on first composition and reused afterwards;
    // the view model, scope, cache and tile id it holds are the ones from that first call.
    return remember {
        MapBottomSheetTileBoxState(
            viewModel = viewModel,
            scope = coroutineScope,
            localContentCache = contentCache,
            tileId = tileContentItemId
        )
    }
}
