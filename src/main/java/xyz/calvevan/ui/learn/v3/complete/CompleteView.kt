/*
 * Shows the end-of-session screens as a swipeable horizontal pager with one page per completion
 * item, in list order. Each page's screen is chosen by the item's type, and each screen is told
 * whether its page is the one currently shown. Most screens get CompletePagerControls as trailing
 * content, which either scrolls to the next page or navigates home. The practice-reminder screen
 * instead gets a callback that makes the same advance-or-home choice itself. The rateApp and
 * hideAction callbacks reach only the summary screen.
 */
package xyz.calvevan.ui.learn.v3.complete

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.engine.session.EarnStreakFreezeCompleteItem
import xyz.calvevan.engine.session.EnablePracticeReminder
import xyz.calvevan.engine.session.PathCompleteItem
import xyz.calvevan.engine.session.SessionCompleteItem
import xyz.calvevan.engine.session.StreakSessionCompleteItem
import xyz.calvevan.engine.session.SummaryCompleteItem
import xyz.calvevan.engine.session.TileCompleteItem
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.learn.info.CompletePath
import xyz.calvevan.ui.learn.info.CompleteTile
import xyz.calvevan.ui.learn.info.StreakFreezeEarned
import xyz.calvevan.ui.learn.info.StreakSave
import xyz.calvevan.ui.learn.info.Summary
import xyz.calvevan.ui.learn.v3.EndOfSessionAction

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SessionCompleteView(
    navActions: NavActions,
    items: List<SessionCompleteItem>,
    rateApp: (Int, String?) -> Unit,
    hideAction: (EndOfSessionAction) -> Unit,
) {
    // The page count comes from the size of items, so three items give pages 0, 1 and 2;
    // items[page] below depends on this matching.
    val pagerState = rememberPagerState {
        items.size
    }
    // animateScrollToPage is a suspend function, so it must be launched from a scope tied to this
    // composition rather than called directly from a click handler.
    val coroutineScope = rememberCoroutineScope()

    Surface(
        modifier = Modifier.fillMaxSize(),
        contentColor = MaterialTheme.colors.onBackground,
        color = MaterialTheme.colors.background,
    ) {
        // Pages are inset by small_padding on both sides and separated by the same gap, and
        // system-bar padding keeps content clear of the status and navigation bars.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.small_padding)),
            pageSpacing = dimensionResource(R.dimen.small_padding),
        ) { page ->
            when (val item = items[page]) {
                is StreakSessionCompleteItem -> StreakSave(
                    Modifier.fillMaxSize(),
                    item.streakDay,
                    page == pagerState.currentPage,
                ) {
                    // The page index and total are passed so the controls can tell whether this is
                    // the last page; the same call recurs for each screen that takes trailing
                    // controls.
                    CompletePagerControls(navActions, page, items.size, pagerState)
                }

                is EarnStreakFreezeCompleteItem -> StreakFreezeEarned(
                    Modifier.fillMaxSize(),
                    page == pagerState.currentPage
                ) {
                    CompletePagerControls(navActions, page, items.size, pagerState)
                }

                is EnablePracticeReminder -> xyz.calvevan.ui.learn.info.EnablePracticeReminder(
                    Modifier.fillMaxSize(),
                    page == pagerState.currentPage,
                    {
                        // Move on to the next page, or go home from the last one
                        coroutineScope.launch {
                            // The last valid index is items.size - 1, so with four items pages 0
                            // to 2 scroll forward and page 3 navigates home.
                            if (page < items.size - 1) {
                                coroutineScope.launch {
                                    // The target page is page + 1 rather than currentPage + 1, so
                                    // the scroll is relative to the page that owns this callback.
                                    pagerState.animateScrollToPage(page + 1)
                                }
                            } else {
                                navActions.navigateToHome()
                            }
                        }
                    },
                )

                is TileCompleteItem -> CompleteTile(
                    Modifier.fillMaxSize(),
                    item.tile,
                    item.path,
                    item.user,
                    item.timeSpentMillis,
                    page == pagerState.currentPage
                ) {
                    CompletePagerControls(navActions, page, items.size, pagerState)
                }

                is PathCompleteItem -> CompletePath(
                    Modifier.fillMaxSize(),
                    item.path,
                    item.stats,
                    item.user,
                    page == pagerState.currentPage
                ) {
                    CompletePagerControls(navActions, page, items.size, pagerState)
                }

                is SummaryCompleteItem -> Summary(
                    Modifier.fillMaxSize(),
                    navActions,
                    item.user,
                    item.highlights,
                    item.buckets,
                    item.fullSession,
                    page == pagerState.currentPage,
                    item.action,
                    rateApp,
                    hideAction,
                ) {
                    CompletePagerControls(navActions, page, items.size, pagerState)
                }
            }
        }
    }
}

/**
 * Renders one button, sized to 75% of the available width: Next on every page but the last, Home
 * on the last one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CompletePagerControls(
    actions: NavActions,
    page: Int,
    pages: Int,
    state: PagerState
) {
    // Each page's controls hold their own coroutine scope, which is used only to run the scroll
    // animation.
    val coroutineScope = rememberCoroutineScope()
    // With pages = 5, pages 0 to 3 show Next and page 4 shows Home; when pages is 1, the only page
    // shows Home.
    if (page < pages - 1) {
        // The click scrolls to the page after this controls' own page, not to the pager's current
        // page.
        StandardButton(
            modifier = Modifier.fillMaxWidth(0.75f),
            onClick = {
                coroutineScope.launch { state.animateScrollToPage(page + 1) }
            },
            text = R.string.btn_next,
        )
    } else {
        // Going home ends the pager flow here without any scrolling.
        StandardButton(
            modifier = Modifier.fillMaxWidth(0.75f),
            onClick = { actions.navigateToHome() },
            text = R.string.btn_home,
        )
    }
}
