/*
 * Renders the content of the home screen's tile shelf, a bottom sheet that shows details for the
 * chapter and pathway the HomeViewModel marks as active. TileShelf stacks a header sized to the
 * collapsed preview height, a learn-this-tile switch, a row of three stats and a scrolling list of
 * sections. It composes anything only while the sheet is not fully closed and only once the
 * chapter's tile stats flow has emitted. Each composable here requests HomeViewModel through
 * hiltViewModel, which returns the same instance within one ViewModelStoreOwner, so they all read
 * and write one shared state. The float in expandedState is passed into the header, where it
 * drives the top padding ratio and the visibility of the pathway button.
 */
package xyz.calvevan.ui.home.sheets2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.map
import xyz.calvevan.R
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.Section
import xyz.calvevan.repo.model.SectionData
import xyz.calvevan.repo.model.TileAndStats
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.ui.common.LearnButtons
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.TooltipDialog
import xyz.calvevan.ui.home.BottomSheetValue
import xyz.calvevan.ui.home.HomeViewModel
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.contrastColor
import xyz.calvevan.util.disappear
import xyz.calvevan.util.parse
import xyz.calvevan.util.ratioPadding
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Entry point for the shelf: it reads the sheet state, active chapter id and active pathway from
 * the view model, then passes the loaded stats and the navigation callbacks down to the child
 * composables.
 */
@Composable
fun TileShelf(
    modifier: Modifier = Modifier,
    previewHeight: Dp,
    expandedState: State<Float>,
    navigateToTile: (UUID, UUID) -> Unit,
    navigateToPath: (UUID) -> Unit,
    navActions: NavActions
) {
    val model = hiltViewModel<HomeViewModel>()
    val tileShelfSate = model.tileShelfSate
    val activeChapterId by model.activeChapterId.collectAsState()
    val activePath by model.activePath.collectAsState()
    // Content stays while either value is not CLOSED, so it is present while the sheet opens
    // (target changed) and while it animates shut (current not yet CLOSED); once both are CLOSED
    // nothing is composed and the tile stats flow is no longer collected.
    if (tileShelfSate.targetValue != BottomSheetValue.CLOSED ||
        tileShelfSate.currentValue != BottomSheetValue.CLOSED
    ) {
        // The delegated states are copied into locals because Kotlin cannot smart-cast a delegated
        // property; the null check below can then treat both as non-null.
        val chId = activeChapterId
        val pathway = activePath
        if (chId != null && pathway != null) {
            // Keyed on chId, so the flow is built again only when the active chapter changes;
            // without remember each recomposition would create a fresh flow and restart its
            // collection.
            val tileStatsFlow = remember(chId) {
                model.observeTileDetails(chId)
            }
            // Starts as null, so the let below composes nothing until the first emission arrives.
            val tileStats by tileStatsFlow.collectAsState(initial = null)
            tileStats?.let { stats ->
                CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.calvevanColors.onShelfSurface,
                ) {
                    Column(modifier = modifier) {
                        // The header is given a fixed preview height,
                        // so it fills the part of the sheet that is visible while collapsed.
                        TileHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(previewHeight)
                                .background(color = MaterialTheme.calvevanColors.shelfSurface),
                            stats,
                            pathway,
                            expandedState,
                            navigateToTile,
                            navigateToPath,
                            navActions
                        )
                        // toggleSuspended is called with the chapter id from the view model, not
                        // the id inside stats.
                        ToggleLearnRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.standard_padding))
                                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                                .background(
                                    color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
                                    shape = MaterialTheme.shapes.medium
                                )
                                .padding(dimensionResource(R.dimen.small_padding)),
                            stats,
                            toggleSuspended = { model.toggleTileSuspended(chId, !it) }
                        )
                        // The fixed height from medium_widget_size gives the three stat columns a
                        // bounded height, which their fillMaxHeight and weighted boxes divide up.
                        StatsRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.standard_padding))
                                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                                .height(dimensionResource(R.dimen.medium_widget_size))
                                .background(
                                    color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
                                    shape = MaterialTheme.shapes.medium
                                )
                                .padding(vertical = dimensionResource(R.dimen.small_padding)),
                            stats
                        )
                        // weight(1f) gives the section list whatever height the Column has left
                        // after the rows above, so the list scrolls inside that space;
                        // navigationBarsPadding keeps its last items clear of the navigation bar.
                        Sections(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.standard_padding))
                                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                                .navigationBarsPadding()
                                .weight(1f),
                            uuid = chId,
                            pathway = pathway,
                            actions = navActions,
                            footer = {}
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun TeleportRow(
    modifier: Modifier = Modifier,
    stats: TileAndStats,
    expandedState: State<Float>,
    navigateToTile: (UUID, UUID) -> Unit
) {
}

@Composable
private fun rememberTeleportText(longName: String, shortColor: Color): AnnotatedString {
    val labelString = stringResource(R.string.tile_details_shelf_teleport_row)
    val longString = "$labelString $longName"
    return AnnotatedString(
        longString,
        spanStyles = listOf(
            AnnotatedString.Range(
                SpanStyle(
                    color = shortColor,
                    textDecoration = TextDecoration.Underline
                ),
                labelString.length + 1,
                longString.length
            ),
            AnnotatedString.Range(
                SpanStyle(
                    color = LocalContentColor.current
                ),
                0,
                labelString.length
            )
        )
    )
}

/**
 * Lays out the title, an action area chosen by enrollment and offline state, and a pathway button
 * in a Column, then draws a full-size overlay in the pathway colour on top.
 */
@Composable
private fun TileHeader(
    modifier: Modifier,
    stats: TileAndStats,
    pathway: Pathway2,
    expandedState: State<Float>,
    navigateToTile: (UUID, UUID) -> Unit,
    navigateToPath: (UUID) -> Unit,
    navActions: NavActions
) {
    val model = hiltViewModel<HomeViewModel>()
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    // The pathway's base colour string is parsed on each recomposition and used both for the
    // pathway button and for the overlay.
    val baseColor = Color.parse(pathway.baseColor)
    // Starts at 0f, so the overlay below is fully transparent until this value changes.
    val fadeInAnim = remember { Animatable(0f) }
    val haptics = LocalCalvevanHaptics.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The padding ratio falls as expandedState.value rises: a value of 0.25 gives a ratio of
        // 0.75 against the status bar insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .ratioPadding(1f - expandedState.value, statusBarPadding, LocalLayoutDirection.current)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Island name
            Spacer(modifier = Modifier.weight(1f))
            // Equal-weight spacers above and below split the free height evenly, which centres the
            // title vertically in the space left above the buttons.
            Text(
                text = stats.title,
                color = MaterialTheme.calvevanColors.onShelfSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.h5,
            )
            Spacer(modifier = Modifier.weight(1f))

            // Exactly one branch applies: enrolled and OFFLINE shows the learn buttons, enrolled
            // and DOWNLOADING shows a progress bar, not enrolled shows the enroll button, and
            // enrolled with any other offline state shows nothing here. hasNewContent is true when
            // fewer sections are read than exist, e.g. 5 sections with 3 read.
            if (pathway.enrolled && pathway.offlineState == OfflineState.OFFLINE) {
                // Island Buttons
                LearnButtons(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.standard_padding))
                        .fillMaxWidth(),
                    reviewsDueCount = stats.reviewsDueCount,
                    hasNewContent = stats.sectionCount > stats.sectionReadCount,
                    startSession = { navActions.navigateToLearnChapter(stats.id) },
                    startReview = { navActions.navigateToReviewChapter(stats.id) },
                    startPreTest = {},
                    preTest = false
                )
            } else if (pathway.enrolled && pathway.offlineState == OfflineState.DOWNLOADING) {
                Row(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.standard_padding))
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // No progress value is given, so the bar is indeterminate; it takes 75% of the
                    // width and the Row centres it.
                    LinearProgressIndicator(Modifier.fillMaxWidth(.75f))
                }
            } else if (!pathway.enrolled) {
                // This branch appears only when the pathway is not enrolled, so toggleEnrolled
                // here enrolls it, after a long-press haptic.
                StandardButton(modifier = Modifier.fillMaxWidth(), onClick = {
                    haptics.performHapticFeedback(CalvevanHapticFeedbackType.LongPress)
                    model.toggleEnrolled(pathway.id)
                }, text = R.string.island_details_btn_enroll, {})
            }

            // Whether this row shows is tied to expandedState through disappear, with .25f as its
            // threshold argument.
            Row(
                modifier = Modifier.disappear(expandedState, .25f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The button background is the pathway's base colour and its text uses
                // contrastColor of that colour; tapping it passes the pathway id to
                // navigateToPath.
                StandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding(),
                    onClick = {
                        navigateToPath(pathway.id)
                    }, text = pathway.shortTitle,
                    colors = CalvevanButtonDefaults.buttonColors(
                        backgroundColor = baseColor,
                        contentColor = baseColor.contrastColor()
                    )
                )
            }
        }
        // The Box draws its children in order, so this Spacer lies over the whole Column; its
        // alpha comes from fadeInAnim.
        Spacer(modifier = Modifier
            .fillMaxSize()
            .alpha(fadeInAnim.value)
            .background(baseColor))
    }
}

/**
 * A row with the switch label on the left and the switch on the right; the parent gives the row
 * its background and padding.
 */
@Composable
private fun ToggleLearnRow(
    modifier: Modifier = Modifier,
    stats: TileAndStats,
    toggleSuspended: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the label take all width the Switch does not need, which pushes the
        // Switch to the end of the row.
        Text(
            stringResource(R.string.tile_details_shelf_learn_this_tile_switch),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.calvevanColors.onShelfSurface,
            style = MaterialTheme.typography.h6
        )
        // The switch shows "learn this tile", so it is on when the tile is not suspended; the new
        // checked value is passed to toggleSuspended, which inverts it into the suspended flag.
        Switch(
            checked = !stats.suspended, onCheckedChange = toggleSuspended, colors =
            SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary
            )
        )
    }
}

/**
 * Three columns of equal weight show the section count, the completion percentage and the mastery
 * percentage, each above its label; tapping the mastery column opens a tooltip dialog.
 */
@Composable
private fun StatsRow(
    modifier: Modifier = Modifier,
    stats: TileAndStats
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Holds whether the mastery tooltip is open: clicking the mastery column sets it to true
        // and dismissing the dialog sets it to false; remember keeps the flag across
        // recompositions.
        val showMasteryTooltip = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the value box all the column height the label below does not use,
            // so each value is centred in the space above its label.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                Text(
                    stats.sectionCount.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.h3,
                    textAlign = TextAlign.Center
                )
            }
            Text(
                text = stringResource(id = R.string.tile_details_shelf_sections_label),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // The indicator and the percentage text are both centred in the same Box, so the
                // number appears inside the ring.
                CalvevanCircularProgressIndicator(
                    modifier = Modifier
                        .size(
                            dimensionResource(R.dimen.small_widget_size)
                        )
                        .align(Alignment.Center),
                    backgroundColor = MaterialTheme.calvevanColors.shelfSurface,
                    progress = stats.completionRate()
                )
                // The rate is scaled to a rounded whole percent: a completion rate of 0.456 gives
                // 45.6, which roundToInt turns into "46%".
                Text(
                    "${(stats.completionRate() * 100).roundToInt()}%",
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center
                )
            }
            Text(
                text = stringResource(id = R.string.tile_details_shelf_progress_label),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }
        // Only this column is clickable; its label is the only one drawn underlined.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .clickable {
                    showMasteryTooltip.value = true
                }
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                CalvevanCircularProgressIndicator(
                    modifier = Modifier
                        .size(
                            dimensionResource(R.dimen.small_widget_size)
                        )
                        .align(Alignment.Center),
                    backgroundColor = MaterialTheme.calvevanColors.shelfSurface,
                    startColor = MaterialTheme.calvevanColors.masteryGradientStart,
                    endColor = MaterialTheme.calvevanColors.masteryGradientEnd,
                    progress = stats.masteryRate(),
                )
                // Same rounding as the progress column, e.g. a mastery rate of 0.995 gives 99.5,
                // shown as "100%".
                Text(
                    "${(stats.masteryRate() * 100).roundToInt()}%",
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center
                )
            }
            Text(
                text = stringResource(id = R.string.tile_details_shelf_mastery_level_label),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        // The dialog is always composed, and visible is what decides whether it shows, so the open
        // flag above must be reset in onDismissRequest or the dialog would stay open.
        TooltipDialog(
            onDismissRequest = {
                showMasteryTooltip.value = false
            },
            header = R.string.dialog_tooltip_mastery_header,
            description = R.string.dialog_tooltip_mastery_description,
            visible = showMasteryTooltip.value
        )
    }
}

/**
 * Loads the chapter's sections once per chapter id and observes per-section stats as a map by id,
 * then lists one SectionItem per section followed by a footer.
 */
@Composable
private fun Sections(
    modifier: Modifier = Modifier,
    uuid: UUID,
    pathway: Pathway2,
    actions: NavActions,
    footer: @Composable () -> Unit
) {
    // Keyed on pathway, so the colour string is parsed again only when the pathway changes.
    val pathColor = remember(pathway) {
        Color.parse(pathway.baseColor)
    }
    val model = hiltViewModel<HomeViewModel>()

    // The flow is rebuilt only when uuid changes and is turned into a map by section id; if two
    // entries share an id, associateBy keeps the last. The map stays empty until the first
    // emission.
    val stats = remember(uuid) {
        model.observeSectionStats(uuid).map { sectionStats ->
            sectionStats.associateBy { it.id }
        }
    }.collectAsState(mapOf<UUID, SectionData>())

    // Not keyed, so after uuid changes the previous chapter's list stays in place until the new
    // getSections call returns; on first composition the list is empty and only the footer shows.
    val sections = remember {
        mutableStateOf(emptyList<Section>())
    }
    // Restarts when uuid changes, cancelling a load still in progress; a change in pathway.id
    // alone does not trigger a reload.
    LaunchedEffect(uuid) {
        sections.value = model.getSections(uuid, pathway.id)
    }
    LazyColumn(modifier = modifier) {
        // Items are addressed by index; each SectionItem gets the state holders rather than their
        // values, plus its index, and reads the section and its stats itself.
        items(sections.value.size) {
            SectionItem(
                sections,
                stats,
                model,
                actions,
                pathway,
                uuid,
                pathColor,
                it,
            )
        }
        // The footer always comes last, after every section item, even when the list is empty,
        // with a gap above it.
        item {
            Spacer(Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            footer()
        }
    }
}
