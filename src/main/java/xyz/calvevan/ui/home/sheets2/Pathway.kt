/*
 * Draws the pathway bottom sheet of the home screen: a swipeable header band at a fixed preview
 * height, a divider, and a scrolling list of the active pathway's tiles. PathwayShelf resolves the
 * active pathway and its stats from HomeViewModel flows, then passes the same pathway, colours,
 * stats and expandedState down to every page. expandedState is never changed here; each page uses
 * it as the ratio for the system-bar insets it pads by, so the layout follows the sheet as it
 * opens. Enrolment, retry, reset and navigation all go back through HomeViewModel or NavActions,
 * while the rating page works through RatingViewModel.
 */
package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.flowOf
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.home.BottomSheetValue
import xyz.calvevan.ui.home.HomeViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayColors
import xyz.calvevan.repo.model.PathwayStats2
import xyz.calvevan.ui.common.PagerDots
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.ratioPadding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.ui.common.LearnButtons
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.rememberCourseImage
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.ui.theme.whiteTransparent25
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.foundation.layout.width
import xyz.calvevan.util.haptics.CalvevanHaptics
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import xyz.calvevan.repo.model.TileAndStats
import xyz.calvevan.ui.common.StaticTile
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.style.TextDecoration
import kotlin.math.roundToInt
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.ui.common.TooltipDialog
import xyz.calvevan.ui.theme.calvevanColors
import androidx.compose.runtime.derivedStateOf
import xyz.calvevan.ui.common.ButtonSetting
import xyz.calvevan.ui.common.ToggleSetting
import xyz.calvevan.ui.common.UiActionState
import androidx.compose.ui.graphics.SolidColor
import java.math.BigDecimal
import java.math.RoundingMode
import xyz.calvevan.ui.common.StarWithLabel
import xyz.calvevan.ui.common.RateWidget
import xyz.calvevan.ui.learn.info.RatingViewModel

/**
 * Entry point of the sheet. It composes nothing until the sheet is open or opening, an active
 * pathway is known, and both that pathway and its stats have been emitted. It then stacks the
 * header pager at previewHeight, a half-alpha divider and the tile list, which fills the rest of
 * the column.
 */
@Composable
fun PathwayShelf(
    modifier: Modifier = Modifier,
    previewHeight: Dp,
    expandedState: State<Float>,
    navActions: NavActions
) {
    // HomeViewModel is fetched from Hilt here and again inside the headers, the tile list and the
    // settings page, instead of being passed down as a parameter.
    val model: HomeViewModel = hiltViewModel()
    // p is read only for its current and target BottomSheetValue, in the early return below.
    val p = model.pathwayShelfSate

    // Both collectAsState calls come before the early return, so they stay composed while the
    // sheet is closed.
    val activePathPair = model.activePath.collectAsState()
    val hasPreTestPair = model.hasPreTest.collectAsState()
    // The observed pathway flow is rebuilt only when the active path value changes. With no active
    // path it is flowOf(), an empty flow, so activePath keeps its initial null and the shelf
    // returns below.
    val activePath by remember(activePathPair.value) {
        activePathPair.value?.let {
            model.observePathway(it.id)
        } ?: flowOf()
    }.collectAsState(null)
    // Bails out only when the sheet is both settled at CLOSED and targeting CLOSED. While it
    // animates open (current CLOSED, target not CLOSED) or animates shut (target CLOSED, current
    // not yet CLOSED), the content stays composed.
    if (p.targetValue == BottomSheetValue.CLOSED && p.currentValue == BottomSheetValue.CLOSED) return
    // From here on ap is non-null. Nothing is drawn until the observed pathway has emitted at
    // least once.
    val ap = activePath ?: return
    // The stats flow is keyed on the id, so it survives new pathway emissions that keep the same
    // id. The colours are keyed on the whole pathway value, so they are read again whenever any
    // field of it changes.
    val pathwayStats by remember(ap.id) { model.observePathwayStats(ap.id) }.collectAsState(null)
    val colors = remember(ap) { ap.pathwayColors }
    // Second gate: the headers need stats for new-content, pre-test and completion values, so
    // nothing is drawn until the stats arrive.
    val ps = pathwayStats ?: return
    Column(modifier = modifier) {
        // The header band takes exactly previewHeight. The tile list below gets the remainder of
        // the column through weight(1f).
        HeaderPager(
            Modifier
                .fillMaxWidth()
                .height(previewHeight), ap, colors, ps, hasPreTestPair.value, expandedState, navActions
        )
        // The divider uses the pathway's foreground colour at half alpha, so it matches the text
        // colour of each page.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colors.onVariantColorOne.copy(alpha = 0.5f)
        )
        // TileList gets only the pathway and observes its own per-tile stats, separately from the
        // pathway stats used by the header.
        TileList(Modifier.fillMaxWidth().weight(1f), ap, navActions)
    }
}

// Pager at the top of the pathway sheet: header, rating, stats and settings pages, with dots marking the current page.
@Composable
private fun HeaderPager(
    modifier: Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    stats: PathwayStats2,
    hasPreTest: Boolean,
    expandedState: State<Float>,
    actions: NavActions,
) {
    // pageCount drives both the pager and PagerDots. Adding a page means raising it and adding a
    // branch to the when below.
    val pageCount = 4
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // Navigation bar insets, handed to the dots together with expandedState.value as the ratio.
    val bottomNavigationHeight = WindowInsets.navigationBars.asPaddingValues()
    val analytics = LocalAnalytics.current
    // snapshotFlow emits the current page whenever it changes, starting with the initial page 0.
    // Only pages above 0 are logged, so each arrival on page 1, 2 or 3 logs one swipe event and
    // going back to page 0 logs nothing. Example: swiping 0→1→2→1→0 logs three events.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page > 0) analytics.logEvent(AnalyticsEvent.UI_FEATURE_PATHWAY_SWIPE)
        }
    }

    // The Box stacks the dots over the pager. PagerDots is declared second, so it draws on top,
    // aligned to the bottom centre.
    Box(modifier) {
        HorizontalPager(
            state = pagerState,
        ) { page ->
            when (page) {
                // Page 0 picks one of three headers. The EXPERT type wins whatever images exist;
                // otherwise a non-null bitmap media id selects the bitmap header, and everything
                // else gets the standard header. Example: an AI pathway with a bitmap id gets the
                // bitmap header, and the same pathway without one gets the standard header.
                0 -> {
                    if (pathway.pathwayType == PathwayType.EXPERT) {
                        // Every page receives indicatorHeight 10.dp, the same as the dots' size,
                        // and adds it as bottom padding so the dots overlay that reserved strip
                        // rather than the controls.
                        PathwayExpertHeader(
                            pathway = pathway,
                            colors = colors,
                            stats = stats,
                            hasPreTest = hasPreTest,
                            expandedState = expandedState,
                            navActions = actions,
                            indicatorHeight = 10.dp,
                        )
                    } else if (pathway.featureImageBitmapMediaId != null) {
                        PathwayStandardBitmapHeader(
                            pathway = pathway,
                            colors = colors,
                            stats = stats,
                            hasPreTest = hasPreTest,
                            expandedState = expandedState,
                            actions = actions,
                            indicatorHeight = 10.dp,
                        )
                    } else {
                        PathwayStandardHeader(
                            pathway = pathway,
                            colors = colors,
                            stats = stats,
                            hasPreTest = hasPreTest,
                            expandedState = expandedState,
                            navActions = actions,
                            indicatorHeight = 10.dp,
                        )
                    }
                }
                // Page 1 reads and writes ratings through RatingViewModel rather than
                // HomeViewModel.
                1 -> {
                    PathwayRating(
                        modifier = Modifier.fillMaxSize(),
                        pathway = pathway,
                        colors = colors,
                        expandedState = expandedState,
                        indicatorHeight = 10.dp,
                    )
                }
                // Page 2 shows the stats as they are, whether or not the pathway is enrolled.
                2 -> {
                    StatsHeader(
                        modifier = Modifier.fillMaxSize(),
                        colors = colors,
                        stats = stats,
                        expandedState = expandedState,
                        indicatorHeight = 10.dp,
                    )
                }
                // Page 3 holds the enrolment toggle and the progress reset.
                3 -> {
                    PathwaySettings(
                        modifier = Modifier.fillMaxSize(),
                        pathway = pathway,
                        colors = colors,
                        expandedState = expandedState,
                        indicatorHeight = 10.dp,
                    )
                }
                else -> Spacer(Modifier.fillMaxSize())
            }
        }
        // The dots pass the navigation bar insets with expandedState.value as the ratio. The
        // header pages pass the status bar insets with 1 - expandedState.value, so the two ratios
        // always add up to 1.
        PagerDots(
            modifier =
                Modifier
                    .padding(bottom = dimensionResource(R.dimen.small_padding))
                    .ratioPadding(
                        ratio = expandedState.value,
                        paddingValues = bottomNavigationHeight,
                        layoutDirection = LocalLayoutDirection.current,
                    )
                    .align(Alignment.BottomCenter),
            pages = pageCount,
            pagerState = pagerState,
            size = 10.dp,
            color = colors.onVariantColorOne,
        )
    }
}

// Standard header of the pathway sheet: the title, the feature image, the pathway type
// chip and the learn, download or enrol actions.
@Composable
private fun PathwayStandardHeader(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    stats: PathwayStats2,
    hasPreTest: Boolean,
    expandedState: State<Float>,
    navActions: NavActions,
    indicatorHeight: Dp,
) {
    // As in the other two headers, the due-count flow is remembered per pathway id. Its null start
    // value keeps the action row hidden until the first count arrives.
    val viewModel = hiltViewModel<HomeViewModel>()
    val statusBarPaddings = WindowInsets.statusBars.asPaddingValues()
    val navigationBarPaddings = WindowInsets.navigationBars.asPaddingValues()
    val reviewsDue = remember(pathway.id) { viewModel.observePathwayDueCount(pathway.id) }.collectAsState(null)
    val haptics = LocalCalvevanHaptics.current
    Column(
        modifier = modifier
            .background(colors.naturalColor),
    ) {
        // alpha is only used as the status bar padding ratio for the title. Example: expandedState
        // 0.25 gives 0.75 here, while the action row below uses 0.25 for the navigation bar.
        val alpha = 1f - expandedState.value
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

        Text(
            modifier = Modifier
                .ratioPadding(ratio = alpha, paddingValues = statusBarPaddings, layoutDirection = LocalLayoutDirection.current)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            text = pathway.title,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.calvevanTypography.h5Bold,
            color = colors.onVariantColorOne,
        )
        // The image area takes the height left between the title and the action row through
        // weight(1f).
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)) {
            // When the course image has no uri, no Image is composed and the area shows only the
            // text column on the plain background.
            val uri = rememberCourseImage(pathway.featureImageMediaId, MediaSizeDto.MEDIUM).value.uri
            uri?.let {
                // ColorFilter.tint uses the SrcIn blend mode by default, so every visible pixel is
                // painted onVariantColorOne and the image shows as a one-colour shape in the text
                // colour. It fills the box height and is anchored to the bottom end.
                Image(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .fillMaxHeight(),
                    painter = rememberAsyncImagePainter(model = it),
                    contentDescription = "SVG Image",
                    colorFilter = ColorFilter.tint(colors.onVariantColorOne),
                    contentScale = ContentScale.FillHeight,
                )
            }
            // The text column covers 70% of the width from the start edge. The image, anchored at
            // the end, can sit behind the right part of it.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .fillMaxHeight()
                    .padding(start = dimensionResource(R.dimen.standard_padding)),
                horizontalAlignment = Alignment.Start,
            ) {
                // The subtitle comes from expertSubtitle. When it is absent, a weighted Spacer
                // takes its place so the chip still sits at the bottom of the area.
                val description = pathway.expertSubtitle
                if (description != null) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                        text = description,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.calvevanTypography.h6Normal,
                        color = colors.onVariantColorOne,
                    )
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                }
                Surface(
                    shape = MaterialTheme.calvevanShapes.chipShape,
                    color = whiteTransparent25,
                ) {
                    // Chooses the chip label by pathway type. HeaderPager sends EXPERT pathways to
                    // the expert header, so any type not listed here falls to the standard label.
                    val joinText = when (pathway.pathwayType) {
                        PathwayType.AI -> stringResource(R.string.pathway_chip_ai)
                        PathwayType.COMMUNITY -> stringResource(R.string.pathway_chip_community)
                        PathwayType.COLLABORATION -> stringResource(R.string.pathway_chip_collaboration)
                        PathwayType.INTERNAL -> stringResource(R.string.pathway_chip_internal)
                        PathwayType.ENTERPRISE -> stringResource(R.string.pathway_chip_enterprise)
                        else -> stringResource(R.string.pathway_chip_standard)
                    }

                    Text(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.standard_padding),
                            vertical = dimensionResource(R.dimen.small_padding),
                        ),
                        text = joinText,
                        style = MaterialTheme.typography.body1,
                        color = colors.onVariantColorOne,
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_padding)))
            }
        }

        // Action row: standard padding on all sides, then indicatorHeight at the bottom for the
        // dots, then the navigation bar insets at ratio expandedState.value.
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(colors.variantColorOne)
            .padding(dimensionResource(R.dimen.standard_padding))
            .padding(bottom = indicatorHeight)
            .ratioPadding(ratio = expandedState.value, paddingValues = navigationBarPaddings, layoutDirection = LocalLayoutDirection.current),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center) {
            // Until the due count first emits, the row shows nothing. It then fades in, so
            // LearnButtons never appears with a guessed count.
            AnimatedVisibility(reviewsDue.value != null, enter = fadeIn()) {
                // Branches are checked in order: enrolled and OFFLINE, then enrolled and
                // DOWNLOADING, then enrolled and NOT_OFFLINE. Anything else, including every
                // non-enrolled pathway, falls to the enrol button.
                if (pathway.enrolled && pathway.offlineState == OfflineState.OFFLINE) {
                    // hasNewContent is true while unread sections remain: 12 sections with 9 read
                    // gives true, and 12 with 12 gives false. The pre-test is offered only when
                    // the pathway has one and no section has been read yet. The elvis 0 is there
                    // only because the collected state is nullable.
                    LearnButtons(
                        modifier = Modifier.fillMaxWidth(),
                        reviewsDueCount = reviewsDue.value ?: 0,
                        hasNewContent = stats.sectionsCount > stats.sectionReadCount,
                        startSession = { navActions.navigateToLearnCourse(pathway.id) },
                        startReview = { navActions.navigateToReviewCourse(pathway.id) },
                        startPreTest = { navActions.navigateToPrePostTest(pathway.id, false) },
                        preTest = hasPreTest && stats.sectionReadCount == 0,
                    )
                } else if (pathway.enrolled && pathway.offlineState == OfflineState.DOWNLOADING) {
                    // Enrolled but still downloading: a caption over an indeterminate progress
                    // bar, since LinearProgressIndicator without a progress value animates
                    // continuously.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                vertical = dimensionResource(R.dimen.small_padding),
                            ),
                            text = stringResource(R.string.island_details_downloading_path),
                            style = MaterialTheme.typography.h6,
                            color = colors.onVariantColorOne,
                        )
                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth(0.75f)
                                .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                        )
                    }
                } else if (pathway.enrolled && pathway.offlineState == OfflineState.NOT_OFFLINE) {
                    // An enrolled pathway in NOT_OFFLINE state is shown as a failed download.
                    // Retry calls toggleEnrolled with true, unlike the plain enrol button, which
                    // passes only the id.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                vertical = dimensionResource(R.dimen.small_padding),
                            ),
                            text = stringResource(R.string.island_details_downloading_failed),
                            style = MaterialTheme.typography.body1,
                            color = colors.onVariantColorOne,
                        )
                        StandardButton(
                            onClick = { viewModel.toggleEnrolled(pathway.id, true) },
                            text = R.string.island_details_btn_enroll_retry,
                        )
                    }
                } else {
                    // Fires a long-press haptic before asking the view model to toggle enrolment.
                    // The button's text resource and its endIcon content both show the enrol
                    // string.
                    StandardButton(
                        onClick = {
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.LongPress)
                            viewModel.toggleEnrolled(pathway.id)
                        },
                        text = R.string.island_details_btn_enroll,
                        endIcon = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                // The round badge holding the forward arrow uses the secondary
                                // colour, and the label beside it uses onSecondary to match.
                                Surface(
                                    shape = RoundedCornerShape(percent = 66),
                                    color = MaterialTheme.colors.secondary,
                                    modifier = Modifier.size(dimensionResource(R.dimen.really_big_padding)),
                                ) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_baseline_arrow_forward_24),
                                            modifier = Modifier
                                                .padding(vertical = dimensionResource(R.dimen.small_padding))
                                                .size(dimensionResource(R.dimen.big_icon_size)),
                                            contentDescription = stringResource(R.string.cd_cta),
                                            tint = MaterialTheme.colors.onSecondary,
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.really_small_padding)))
                                Text(
                                    text = stringResource(R.string.island_details_btn_enroll),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.calvevanTypography.h5Bold,
                                    color = MaterialTheme.colors.onSecondary,
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}

// Standard bitmap header of the Pathway sheet: feature image, title, expert subtitle, chip,
// and the enrol, download and learn controls.
@Composable
private fun PathwayStandardBitmapHeader(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    stats: PathwayStats2,
    hasPreTest: Boolean,
    expandedState: State<Float>,
    actions: NavActions,
    indicatorHeight: Dp
) {
    // Shows the same data and uses the same action branches as the standard header. The difference
    // is that the feature image is drawn full-bleed behind all the content instead of beside the
    // text.
    val vm: HomeViewModel = hiltViewModel()
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues()
    val reviewsDueCount by remember(pathway.id) { vm.observePathwayDueCount(pathway.id) }.collectAsState(null)
    val haptics = LocalCalvevanHaptics.current
    Box(
        modifier = modifier.background(colors.naturalColor)
    ) {
        // Layering inside the Box, in draw order: the cropped image, a 60% naturalColor scrim,
        // then the content column. With no bitmap id, neither the image nor the scrim is composed.
        pathway.featureImageBitmapMediaId?.let {
            val mediaRes by rememberCourseImage(it, MediaSizeDto.MEDIUM)
            mediaRes.uri?.let { uri ->
                Image(
                    painter = rememberAsyncImagePainter(uri),
                    contentDescription = "Path Feature Image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // The scrim tones the image toward the pathway colour so the foreground text stays
            // legible over any picture.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.naturalColor.copy(0.6f))
            )
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            // The title's status bar padding ratio is 1 - expandedState.value, as in the other
            // headers. The black shadow (offset 4, 4, blur 8) separates the text from the image
            // behind it.
            Text(
                pathway.title,
                modifier = Modifier
                    .ratioPadding(1f - expandedState.value, statusBarPadding, LocalLayoutDirection.current)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.standard_padding)
                    ),
                color = colors.onVariantColorOne,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.calvevanTypography.h5Bold.copy(
                    shadow = Shadow(
                        color = Color.Black, offset = Offset(4f, 4f), blurRadius = 8f
                    )
                )
            )
            // This column spans the full width, since no image shares the row with it here.
            // weight(1f) pushes the action row to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        start = dimensionResource(R.dimen.standard_padding)
                    ),
                horizontalAlignment = Alignment.Start,
            ) {
                if (pathway.expertSubtitle == null) {
                    //just an empty filler
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    Text(
                        pathway.expertSubtitle,
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                        color = colors.onVariantColorOne,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.calvevanTypography.h6Normal.copy(
                            shadow = Shadow(
                                color = Color.Black, offset = Offset(4f, 4f), blurRadius = 8f
                            )
                        )
                    )
                }
                // Unlike the other headers' translucent white chip, this one uses solid
                // naturalColor with naturalContrastColor text, so it reads against the image.
                Surface(
                    shape = MaterialTheme.calvevanShapes.chipShape,
                    color = colors.naturalColor
                ) {
                    // Label mapping matches the standard header: listed types get their own
                    // string, and all others get the standard label.
                    val labelRes = when (pathway.pathwayType) {
                        PathwayType.AI -> R.string.pathway_chip_ai
                        PathwayType.COMMUNITY -> R.string.pathway_chip_community
                        PathwayType.COLLABORATION -> R.string.pathway_chip_collaboration
                        PathwayType.INTERNAL -> R.string.pathway_chip_internal
                        PathwayType.ENTERPRISE -> R.string.pathway_chip_enterprise
                        else -> R.string.pathway_chip_standard
                    }
                    Text(
                        stringResource(labelRes),
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen.standard_padding),
                            vertical = dimensionResource(id = R.dimen.small_padding)
                        ),
                        color = colors.naturalContrastColor,
                        style = MaterialTheme.typography.body1
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
            }
            // The action row darkens the image with 20% black instead of using variantColorOne,
            // and gets the same bottom padding chain as the standard header.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(0.2f))
                    .padding(dimensionResource(id = R.dimen.standard_padding))
                    .padding(bottom = indicatorHeight)
                    .ratioPadding(expandedState.value, navBarPadding, LocalLayoutDirection.current),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Hidden until the due count first emits, then faded in.
                AnimatedVisibility(
                    reviewsDueCount != null,
                    enter = fadeIn()
                ) {
                    // Same order of checks as the standard header: offline, downloading, failed,
                    // and otherwise the enrol button.
                    if (pathway.enrolled && pathway.offlineState == OfflineState.OFFLINE) {
                        LearnButtons(
                            modifier = Modifier.fillMaxWidth(),
                            reviewsDueCount = reviewsDueCount ?: 0,
                            hasNewContent = stats.sectionsCount > stats.sectionReadCount,
                            startSession = { actions.navigateToLearnCourse(pathway.id) },
                            startReview = { actions.navigateToReviewCourse(pathway.id) },
                            startPreTest = { actions.navigateToPrePostTest(pathway.id, false) },
                            preTest = hasPreTest && stats.sectionReadCount == 0
                        )
                    } else if (pathway.enrolled && pathway.offlineState == OfflineState.DOWNLOADING) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                stringResource(id = R.string.island_details_downloading_path),
                                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.small_padding)),
                                color = colors.onVariantColorOne,
                                style = MaterialTheme.typography.h6
                            )
                            LinearProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth(0.75f)
                                    .padding(bottom = dimensionResource(id = R.dimen.standard_padding))
                            )
                        }
                    } else if (pathway.enrolled && pathway.offlineState == OfflineState.NOT_OFFLINE) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                stringResource(id = R.string.island_details_downloading_failed),
                                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.small_padding)),
                                color = colors.onVariantColorOne,
                                style = MaterialTheme.typography.body1
                            )
                            // Retry re-requests enrolment with true as the second argument.
                            StandardButton(
                                onClick = { vm.toggleEnrolled(pathway.id, true) },
                                text = R.string.island_details_btn_enroll_retry
                            )
                        }
                    } else {
                        // Here the enrol button's end icon is a plain Add icon with no content
                        // description.
                        StandardButton(
                            onClick = {
                                haptics.performHapticFeedback(CalvevanHapticFeedbackType.LongPress)
                                vm.toggleEnrolled(pathway.id)
                            },
                            text = R.string.island_details_btn_enroll,
                            endIcon = { Icon(Icons.Filled.Add, contentDescription = null) }
                        )
                    }

                }
            }
        }
    }
}

// Draws the expert header of a pathway sheet: its title, subtitle, chip,
// expert image and the learn or enrol controls.
@Composable
private fun PathwayExpertHeader(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    stats: PathwayStats2,
    hasPreTest: Boolean,
    expandedState: State<Float>,
    navActions: NavActions,
    indicatorHeight: Dp,
) {
    // The due-count flow is remembered per pathway id; its null start keeps the action row hidden
    // until the first count arrives.
    val homeVM = hiltViewModel<HomeViewModel>()
    val statusBarInset = WindowInsets.statusBars.asPaddingValues()
    val navBarInset = WindowInsets.navigationBars.asPaddingValues()
    val dueCountState = remember(pathway.id) {
        homeVM.observePathwayDueCount(pathway.id)
    }.collectAsState(initial = null)
    val haptics = LocalCalvevanHaptics.current
    Column(
        modifier = modifier.background(color = colors.naturalColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.standard_padding)))
        // The title pads by the status bar insets at ratio 1 - expandedState.value, so it gets
        // more top padding as the sheet collapses.
        Text(
            modifier = Modifier.ratioPadding(
                1f - expandedState.value,
                statusBarInset,
                LocalLayoutDirection.current
            ).padding(
                horizontal = dimensionResource(R.dimen.standard_padding)
            ),
            color = colors.onVariantColorOne,
            text = pathway.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Start,
            style = MaterialTheme.calvevanTypography.h5Bold
        )
        // The text column and a fixed 150.dp image box sit side by side in one row, so here the
        // image never overlaps the text.
        Row(
            modifier = Modifier.weight(1f).padding(start = dimensionResource(R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // orEmpty turns a missing subtitle into an empty Text that still takes the
                // weighted space, keeping the chip at the bottom.
                Text(
                    modifier = Modifier.weight(1f),
                    color = colors.onVariantColorOne,
                    text = pathway.expertSubtitle.orEmpty(),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.calvevanTypography.h6Normal
                )
                // The chip always shows the expert label; the pathway type is not consulted here.
                Surface(
                    shape = MaterialTheme.calvevanShapes.chipShape,
                    color = whiteTransparent25
                ) {
                    Text(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.standard_padding),
                            vertical = dimensionResource(R.dimen.small_padding)
                        ),
                        color = colors.onVariantColorOne,
                        text = stringResource(R.string.pathway_chip_expert),
                        style = MaterialTheme.typography.body1
                    )
                }
                Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.small_padding)))
            }
            // The picture comes from expertImageMediaId, not from the feature image used by the
            // other headers.
            val image = rememberCourseImage(pathway.expertImageMediaId, MediaSizeDto.MEDIUM).value
            Box(
                modifier = Modifier.width(width = 150.dp).fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The 150.dp square image is aligned to the bottom end of its box and fitted
                // without cropping. It is skipped when no uri has resolved.
                image.uri?.let { uri ->
                    Image(
                        modifier = Modifier.size(150.dp).align(alignment = Alignment.BottomEnd),
                        painter = rememberAsyncImagePainter(uri),
                        contentScale = ContentScale.Fit,
                        contentDescription = "SVG Image"
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(color = colors.variantColorOne)
                .padding(dimensionResource(R.dimen.standard_padding))
                .padding(bottom = indicatorHeight)
                .ratioPadding(
                    expandedState.value,
                    navBarInset,
                    LocalLayoutDirection.current
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Enum constants are single instances, so === here matches the == used by the other
            // headers. The when checks the same states in the same order.
            AnimatedVisibility(visible = dueCountState.value != null, enter = fadeIn()) {
                when {
                    pathway.enrolled && pathway.offlineState === OfflineState.OFFLINE -> {
                        LearnButtons(
                            modifier = Modifier.fillMaxWidth(),
                            reviewsDueCount = dueCountState.value ?: 0,
                            hasNewContent = (stats.sectionsCount > stats.sectionReadCount),
                            startSession = { navActions.navigateToLearnCourse(pathway.id) },
                            startReview = { navActions.navigateToReviewCourse(pathway.id) },
                            startPreTest = { navActions.navigateToPrePostTest(pathway.id, false) },
                            preTest = (hasPreTest && stats.sectionReadCount == 0),
                        )
                    }

                    pathway.enrolled &&
                            pathway.offlineState === OfflineState.DOWNLOADING -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.island_details_downloading_path),
                                color = colors.onVariantColorOne,
                                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.small_padding)),
                                style = MaterialTheme.typography.h6
                            )
                            LinearProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth(0.75f)
                                    .padding(
                                        bottom = dimensionResource(R.dimen.standard_padding)
                                    )
                            )
                        }
                    }

                    pathway.enrolled &&
                            pathway.offlineState === OfflineState.NOT_OFFLINE -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.island_details_downloading_failed),
                                color = colors.onVariantColorOne,
                                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.small_padding)),
                                style = MaterialTheme.typography.body1
                            )
                            // Retry calls toggleEnrolled with true, as in the other headers.
                            StandardButton(
                                onClick = { homeVM.toggleEnrolled(pathway.id, true) },
                                text = R.string.island_details_btn_enroll_retry
                            )
                        }
                    }

                    else -> StandardButton(
                        onClick = {
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.LongPress)
                            homeVM.toggleEnrolled(pathway.id)
                        },
                        text = R.string.island_details_btn_enroll,
                        endIcon = {
                            Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                        },
                    )
                }
            }
        }
    }
}

// Lays out the pathway's tiles in a lazy list using the pathway's colours
// and keeps track of the expanded tile.
@Composable
private fun TileList(modifier: Modifier, pathway: Pathway2, navActions: NavActions) {
    // The tiles start as an empty list, so the LazyColumn shows no rows until the first emission.
    val homeModel = hiltViewModel<HomeViewModel>()
    val tiles by remember(pathway.id) {
        homeModel.observePathwayTiles(pathway.id)
    }.collectAsState(initial = emptyList())

    // Holds the index of the one expanded row, or null when none is. It is keyed on the pathway,
    // so a new pathway value clears the expansion.
    val expandedItemIndex = remember(pathway) { mutableStateOf<Int?>(null) }
    val dividerColor = remember { Color.Gray.copy(alpha = .5f) }
    // Colours are taken from the pathway passed in, recomputed when that value changes.
    val colors = remember(pathway) { pathway.pathwayColors }

    // LocalContentColor is set so that texts without an explicit colour, such as each tile title,
    // draw in onVariantColorOne.
    CompositionLocalProvider(LocalContentColor provides colors.onVariantColorOne) {
        // The list pads by the navigation bar insets, so its last rows can scroll clear of the
        // system bar.
        LazyColumn(
            modifier = modifier
                .background(colors.variantColorOne)
                .navigationBarsPadding(),
            content = pathwayTileItems(
                tiles,
                expandedItemIndex,
                colors,
                dividerColor,
                pathway,
                navActions,
            ),
        )
    }
}

/**
 * The pathway's tiles, one row each with its tile drawn at its completion, its title and a divider
 * below. Tapping a row expands it, and an expanded row offers reading the tile's sections.
 */
private fun pathwayTileItems(
    tiles: List<TileAndStats>,
    expandedItemIndex: MutableState<Int?>,
    colors: PathwayColors,
    dividerColor: Color,
    pathway: Pathway2,
    navActions: NavActions,
): LazyListScope.() -> Unit = {
    itemsIndexed(tiles) { idx, tile ->
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = { expandedItemIndex.value = idx })
                .padding(dimensionResource(R.dimen.standard_padding))
        ) {
            // Each row shows a medium-icon-sized tile drawn at the tile's completion, with its due
            // count, and then the title.
            Row(verticalAlignment = Alignment.CenterVertically) {
                StaticTile(
                    color = colors.naturalColor,
                    completion = tile.completionRate(),
                    reviewsDueCount = tile.reviewsDueCount,
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_medium)),
                    background = colors.variantColorOne
                )
                Spacer(Modifier.size(dimensionResource(R.dimen.standard_padding)))
                // No colour is given, so the title takes the onVariantColorOne provided by
                // TileList.
                Text(tile.title, style = MaterialTheme.typography.h6)
            }
            // Rows are matched by position: tapping row 2 expands row 2 and collapses any other.
            // Tapping an expanded row again leaves it open, since nothing here sets the index back
            // to null.
            if (expandedItemIndex.value == idx) {
                // Opens the tile browser for this pathway and tile, with null as the third
                // argument.
                StandardButton(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.standard_padding)),
                    onClick = { navActions.navigateToBrowseTile(pathway.id, tile.id, null) },
                    text = R.string.smart_session_btn_read
                )
            }
        }
        // The divider follows every item, the last one included.
        Divider(color = dividerColor)
    }
}

// Shelf header with the section count, completion ring and mastery ring; tapping the
// mastery column opens a tooltip dialog.
@Composable
internal fun StatsHeader(
  modifier: Modifier = Modifier,
  colors: PathwayColors,
  stats: PathwayStats2,
  expandedState: State<Float>,
  indicatorHeight: Dp,
) {
  // Only the status bar insets are needed here; the bottom padding comes from
  // navigationBarsPadding on the column.
  val statusBarPadding = WindowInsets.statusBars.asPaddingValues()

  // Flag that drives the mastery tooltip dialog at the end of this function.
  val showMasteryTooltip = remember { mutableStateOf(false) }

  // Texts on this page without an explicit colour draw in onVariantColorOne.
  CompositionLocalProvider(LocalContentColor provides colors.onVariantColorOne) {
    Column(
      modifier = modifier
        .background(colors.naturalColor)
        .navigationBarsPadding()
        .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
        .padding(bottom = indicatorHeight + dimensionResource(id = R.dimen.medium_padding))
    ) {

      // An empty spacer whose only size comes from the status bar insets at ratio 1 -
      // expandedState.value, pushing the heading down when the sheet is collapsed.
      Spacer(Modifier.ratioPadding(1 - expandedState.value, statusBarPadding, LocalLayoutDirection.current))

      Text(
        stringResource(id = R.string.pathway_shelf_progress_header),
        modifier = Modifier
          .fillMaxWidth()
          .padding(vertical = dimensionResource(id = R.dimen.medium_padding)),
        color = colors.onVariantColorOne,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h5
      )

      // This spacer and the one at the end share the leftover height equally, centring the 100.dp
      // stats row below the heading.
      Spacer(modifier = Modifier.weight(1f))

      // A 100.dp rounded panel split into three equal columns by weight(1f): section count,
      // completion and mastery.
      Row(
        modifier = Modifier
          .height(100.dp)
          .fillMaxWidth()
          .background(
            colors.variantColorOne,
            shape = MaterialTheme.shapes.medium
          )
          .padding(bottom = dimensionResource(id = R.dimen.small_padding)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
      ) {

        Column(
          modifier = Modifier
            .fillMaxHeight()
            .weight(1f),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {

          // In each column, weighted spacers above and below the 50.dp box centre it in the space
          // above the label.
          Spacer(modifier = Modifier.weight(1f))

          Box(
            modifier = Modifier
              .size(50.dp)
          ) {
            Text(
              stats.sectionsCount.toString(),
              modifier = Modifier.align(Alignment.Center),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.h3
            )
          }

          Spacer(modifier = Modifier.weight(1f))

          Text(
            stringResource(id = R.string.tile_details_shelf_sections_label),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
          )
        }

        Column(
          modifier = Modifier
            .fillMaxHeight()
            .weight(1f),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {

          Spacer(modifier = Modifier.weight(1f))
          // The 3.dp padding shrinks the ring to 44.dp inside its 50.dp box, with the percentage
          // text centred over it.
          Box(
            modifier = Modifier
              .size(50.dp)
              .padding(3.dp)
          ) {
            CalvevanCircularProgressIndicator(
              Modifier
                .fillMaxSize()
                .align(Alignment.Center),
              backgroundColor = MaterialTheme.calvevanColors.progressBar,
              progress = stats.completionRate(),
              strokeWidth = 6.dp,
            )

            // Shows the completion rate times 100, rounded to the nearest integer: 0.456 shows as
            // 46%.
            Text(
              "${(stats.completionRate() * 100).roundToInt()}%",
              modifier = Modifier.align(Alignment.Center),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.body2
            )
          }

          Spacer(modifier = Modifier.weight(1f))

          Text(
            stringResource(id = R.string.tile_details_shelf_progress_label),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.body1
          )
        }

        // The click lambda is remembered against the flag's state object, so the same lambda
        // instance is reused across recompositions.
        Column(
          modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .clickable(onClick = remember(showMasteryTooltip) { { showMasteryTooltip.value = true } }),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {

          Spacer(modifier = Modifier.weight(1f))

          Box(
            modifier = Modifier
              .size(50.dp)
              .padding(3.dp)
          ) {
            // The mastery ring draws the rate with a gradient between the theme's mastery start
            // and end colours.
            CalvevanCircularProgressIndicator(
              Modifier
                .size(50.dp)
                .align(Alignment.Center),
              backgroundColor = MaterialTheme.calvevanColors.progressBar,
              startColor = MaterialTheme.calvevanColors.masteryGradientStart,
              endColor = MaterialTheme.calvevanColors.masteryGradientEnd,
              progress = stats.masteryRate(),
              strokeWidth = 6.dp,
            )

            // Same percentage format as completion: a mastery rate of 0.7 shows as 70%.
            Text(
              "${(stats.masteryRate() * 100).roundToInt()}%",
              modifier = Modifier.align(Alignment.Center),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.body2
            )
          }

          Spacer(modifier = Modifier.weight(1f))

          // This is the only underlined label in the row, marking the column that opens the
          // tooltip.
          Text(
            stringResource(id = R.string.tile_details_shelf_mastery_level_label),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(textDecoration = TextDecoration.Underline)
          )
        }
      }

      Spacer(modifier = Modifier.weight(1f))
    }
  }

  // The dialog is composed next to the column, outside the content-colour provider. It shows
  // whenever the flag is true, and dismissing it sets the flag back to false.
  TooltipDialog(
    onDismissRequest = remember(showMasteryTooltip) { { showMasteryTooltip.value = false } },
    header = R.string.dialog_tooltip_mastery_header,
    description = R.string.dialog_tooltip_mastery_description,
    visible = showMasteryTooltip.value,
  )
}

/**
 * Settings page of the pathway sheet: a heading with the pathway version, an enrolment toggle
 * labelled as suspension, and a progress reset whose button shows a spinner state while the reset
 * runs.
 */
@Composable
internal fun PathwaySettings(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    expandedState: State<Float>,
    indicatorHeight: Dp,
) {
    val viewModel: HomeViewModel = hiltViewModel()
    // The reset progress is shared view-model state, so it shows on this page no matter where the
    // reset was started.
    val resetState = viewModel.pathwayResetState.collectAsState()
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    // deleting is a State handed straight to ButtonSetting. It is true only while the reset state
    // is IN_PROGRESS.
    val deleting = remember {
        derivedStateOf { resetState.value == UiActionState.IN_PROGRESS }
    }
    Column(
        modifier = modifier
            .background(colors.naturalColor)
            .navigationBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.small_padding))
            .padding(bottom = indicatorHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val layoutDirection = LocalLayoutDirection.current
        // An empty spacer that pads by the status bar insets at ratio 1 - expandedState.value, as
        // on the other pages.
        Spacer(
            modifier = Modifier
                .ratioPadding(
                    1f - expandedState.value,
                    statusBarPadding,
                    layoutDirection,
                )
        )
        Text(
            text = stringResource(R.string.pathway_shelf_settings_header),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.medium_padding)),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5,
        )
        // The version header string is formatted with pathway.version as its argument.
        Text(
            text = stringResource(R.string.pathway_shelf_version_header, pathway.version),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.medium_padding)),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body2,
        )
        Spacer(modifier = Modifier.weight(1f))
        // The switch shows suspension, the inverse of enrolment. Turning it on passes it = true,
        // so toggleEnrolled receives false; turning it off passes false, so toggleEnrolled
        // receives true.
        ToggleSetting(
            text = stringResource(R.string.pathway_shelf_settings_suspend_header),
            checked = !pathway.enrolled,
            onToggle = { viewModel.toggleEnrolled(pathway.id, !it) },
            onColor = colors.variantColorOne,
            onTextColor = colors.onVariantColorOne,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        // Clears the pathway's progress through the view model. While the reset state stays
        // IN_PROGRESS, deleting marks the button as in progress.
        ButtonSetting(
            title = stringResource(R.string.pathway_shelf_settings_delete_header),
            onClick = { viewModel.clearCourseProgress(pathway.id) },
            titleColor = colors.onVariantColorOne,
            subtitle = stringResource(R.string.pathway_shelf_settings_delete_description),
            icon = R.drawable.ic_refresh,
            inProgress = deleting,
        )
        // Weighted spacers before the toggle and after the button centre the two settings
        // vertically.
        Spacer(modifier = Modifier.weight(1f))
    }
}

// Rating section of a pathway sheet: the average, the user's own rating
// and the rate widget.
@Composable
internal fun PathwayRating(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    expandedState: State<Float>,
    indicatorHeight: Dp,
) {
    // Ratings come from RatingViewModel. pathwayRatings is collected as a map that is looked up by
    // pathway id.
    val model: RatingViewModel = hiltViewModel()
    val pathwayRatings by model.pathwayRatings.collectAsState()
    // Holds the status bar insets, used below as the top spacer padding at ratio 1 -
    // expandedState.value.
    val navBarHeightPx = WindowInsets.statusBars.asPaddingValues()
    // The average is recomputed whenever the ratings map changes, and the derived state is rebuilt
    // when the pathway value changes. A null average drives the "?" label and the faded star.
    val pathwayAverage: State<Double?> = remember(pathway) { derivedStateOf { model.calculateAverage(pathwayRatings[pathway.id]) } }
    // null means the user's own rating is still loading: the widget is disabled and a progress bar
    // shows. The state is reset whenever the pathway changes.
    val myRating = remember(pathway) { mutableStateOf<Int?>(null) }
    LaunchedEffect(pathway) {
        // A pathway that is not enrolled shows the enrol-to-rate text instead of the widget, so it
        // is set to 0 without asking the model.
        if (pathway.enrolled.not()) {
            myRating.value = 0
        } else {
            // For an enrolled pathway the stored overall rating is used, or 0 when the user has
            // none. Either way the value becomes non-null, which enables the widget.
            myRating.value = model.myRating(pathway.id)
                ?.let { it.overallRating }
                ?: 0
        }
    }
    val wrapperModifier = modifier
        .background(color = colors.naturalColor)
        .navigationBarsPadding()
        .padding(horizontal = dimensionResource(id = R.dimen.small_padding))
        .padding(bottom = indicatorHeight)
    Column(
        modifier = wrapperModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty spacer padding by the status bar insets, less as the sheet expands.
        Spacer(modifier = Modifier.ratioPadding(1 - expandedState.value, navBarHeightPx, LocalLayoutDirection.current))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.medium_padding)),
            text = stringResource(id = R.string.pathway_shelf_rating_header),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5,
        )
        // A five-pointed star holding the average. It is filled with the primary colour when an
        // average exists, and otherwise with a half-alpha variant colour under a "?" label.
        StarWithLabel(
            modifier = Modifier.size(dimensionResource(id = R.dimen.intermediate_widget_size)),
            spikes = 5,
            fill = SolidColor(if (pathwayAverage.value != null) MaterialTheme.colors.primary else colors.variantColorOne.copy(alpha = 0.5f)),
            labelColor = if (pathwayAverage.value != null) MaterialTheme.colors.onPrimary else colors.onVariantColorOne,
            label = (pathwayAverage.value)?.let { BigDecimal(it) }?.setScale(1, RoundingMode.HALF_UP)?.toString() ?: "?"
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.small_padding)),
            text = stringResource(R.string.rate_widget_pathway_label),
            textAlign = TextAlign.Center,
            color = colors.onVariantColorOne, style = MaterialTheme.typography.body1
        )
        // The panel below the star holds either the rate widget, for enrolled pathways, or the
        // enrol-to-rate text.
        Surface(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
            color = colors.variantColorOne,
            contentColor = colors.onVariantColorOne,
            shape = MaterialTheme.shapes.medium,
        ) {
            if (pathway.enrolled) {
                Column(horizontalAlignment = Alignment.Start) {
                    // Each rating goes straight to ratePathway, and the callback's second argument
                    // is ignored. The widget starts at the loaded rating, or 0, and is disabled
                    // until that rating has loaded.
                    RateWidget(modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.medium_padding),
                            vertical = dimensionResource(id = R.dimen.standard_padding)
                        ), onRated = { rating, _ -> model.ratePathway(pathway.id, rating) }, initial = myRating.value ?: 0, enabled = myRating.value != null
                    )
                    // An indeterminate bar shows under the widget only while the user's rating is
                    // still null.
                    if (myRating.value == null) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.primary)
                }
            } else {
                // Users who are not enrolled can't rate, so they see the enrol-to-rate message.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.medium_padding),
                            vertical = dimensionResource(id = R.dimen.medium_padding)
                        ),
                    text = stringResource(R.string.rate_widget_enroll_to_rate),
                    textAlign = TextAlign.Center,
                    color = colors.onVariantColorOne, style = MaterialTheme.typography.body1
                )
            }
        }
        // Together with the spacer after the star, this weighted spacer splits the leftover height
        // so the rating panel sits between them.
        Spacer(modifier = Modifier.weight(1f))
    }
}
