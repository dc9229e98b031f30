package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayColors
import xyz.calvevan.repo.model.PathwayStats2
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.PagerDots
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.ratioPadding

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
    // Must match the branches 0 to 3 below and the dot count; any extra page would show the empty
    // Spacer from the else branch.
    val pageCount = 4
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // Read here rather than inside the dots so the inset is taken from this composition's window.
    val bottomNavigationHeight = WindowInsets.navigationBars.asPaddingValues()
    val analytics = LocalAnalytics.current
    // Keyed on pagerState, so the collector starts once and lives as long as this state; a new
    // pager state would restart it.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the first page on start and then only on change, so analytics logs
        // the initial page once and skips repeated values while the page stays the same.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            analytics.headerPageChanged(page)
        }
    }

    // The dots come after the pager in the Box, so they draw on top of the pages at the bottom
    // centre.
    Box(modifier) {
        HorizontalPager(
            state = pagerState,
        ) { page ->
            when (page) {
                0 -> {
                    // Expert pathways always take the expert header, even when a feature bitmap
                    // exists; the bitmap header applies only to other types that have a bitmap
                    // media id.
                    if (pathway.pathwayType == PathwayType.EXPERT) {
                        PathwayExpertHeader(
                            pathway = pathway,
                            colors = colors,
                            stats = stats,
                            hasPreTest = hasPreTest,
                            expandedState = expandedState,
                            actions = actions,
                            spacing = 10.dp,
                        )
                    } else if (pathway.featureImageBitmapMediaId != null) {
                        PathwayStandardBitmapHeader(
                            pathway = pathway,
                            colors = colors,
                            stats = stats,
                            hasPreTest = hasPreTest,
                            expandedState = expandedState,
                            actions = actions,
                            spacing = 10.dp,
                        )
                    } else {
                        PathwayStandardHeader(
                            pathway = pathway,
                            colors = colors,
                            stats = stats,
                            hasPreTest = hasPreTest,
                            expandedState = expandedState,
                            actions = actions,
                            spacing = 10.dp,
                        )
                    }
                }
                1 -> {
                    PathwayRating(
                        modifier = Modifier.fillMaxSize(),
                        pathway = pathway,
                        colors = colors,
                        expandedState = expandedState,
                        spacing = 10.dp,
                    )
                }
                2 -> {
                    StatsHeader(
                        modifier = Modifier.fillMaxSize(),
                        colors = colors,
                        stats = stats,
                        expandedState = expandedState,
                        spacing = 10.dp,
                    )
                }
                3 -> {
                    PathwaySettings(
                        modifier = Modifier.fillMaxSize(),
                        pathway = pathway,
                        colors = colors,
                        expandedState = expandedState,
                        spacing = 10.dp,
                    )
                }
                else -> Spacer(Modifier.fillMaxSize())
            }
        }
        PagerDots(
            modifier =
                Modifier
                    .padding(bottom = dimensionResource(R.dimen.small_padding))
                    .ratioPadding(
                        ratio = expandedState.value,
                        endPadding = bottomNavigationHeight,
                        layoutDirection = LocalLayoutDirection.current,
                    )
                    .align(Alignment.BottomCenter),
            pageCount = pageCount,
            currentPageState = pagerState,
            spacing = 10.dp,
            fillColor = colors.onVariantColorOne,
        )
    }
}
