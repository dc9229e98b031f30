/*
 * Renders the pre- or post-test flow: a header with a close button and task bar sits above a
 * horizontal pager whose pages come from the view model's session state. Each page is chosen by
 * item type: a start page, a review card that scores the answer and advances, or a result page
 * that returns home. The pager and the view model stay in step through currentPositionChanged,
 * which runs on every page change, and through animateScrollToPage after start and answer. Back
 * presses and the close button open a confirmation dialog before going home.
 */
package xyz.calvevan.ui.prepost

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.engine.session.PostTestResultItem
import xyz.calvevan.engine.session.PrePostTestStartItem
import xyz.calvevan.engine.session.PreTestResultItem
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.repo.model.PrePostTestType
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.ConfirmDialog
import xyz.calvevan.ui.learn.progress.TaskBar
import xyz.calvevan.ui.learn.v3.SessionState
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanShapes

/**
 * Standalone layout taking a close callback and a slot for the bottom card; the weighted Box takes
 * all leftover height, so the card sits at the bottom of the column.
 */
@Composable
fun PrePostTest(
    onClickClose: () -> Unit,
    chatResponse: @Composable () -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(30.dp))

        IconButton(onClick = onClickClose) {
            Icon(
                Icons.Filled.Close,
                "close",
                tint = MaterialTheme.colors.onBackground
            )
        }

        Spacer(modifier = Modifier.height(50.dp))

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
            }
        }


        // Only the top corners are rounded, so the card appears as a sheet rising from the bottom
        // edge.
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 8.dp,
            backgroundColor = MaterialTheme.colors.background,
            shape = RoundedCornerShape(
                topStart = 25.dp,
                topEnd = 25.dp
            )
        ) {
            Column {
                Spacer(modifier = Modifier.height(8.dp))
                chatResponse()
            }
        }
    }
}

/**
 * Gets the Hilt view model, collects its session state, and keeps the close-dialog flag in
 * remember so it survives recomposition while the screen stays shown.
 */
@Composable
fun PrePostTest(navActions: NavActions) {

    val model: PrePostTestViewModel = hiltViewModel()
    val sessionState = model.sessionState.collectAsState()
    val showCloseDialog = remember { mutableStateOf(false) }

    // A back press toggles the flag, so pressing back while the dialog is open dismisses it
    // instead of leaving the screen.
    BackHandler(
        onBack = {
            showCloseDialog.value = !showCloseDialog.value
        }
    )

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground,
    ) {


        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The header's close button only opens the dialog; it never navigates by itself.
                Header(state = sessionState) {
                    showCloseDialog.value = true
                }
                // A position of -1 is treated as no session yet, and the pager is left out because
                // it would otherwise take that value as its initial page.
                if (sessionState.value.currentPosition != -1) {
                    SessionPager(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        navActions = navActions
                    )
                }
            }



            if (showCloseDialog.value) {
                val title = stringResource(id = R.string.pre_test_confirm_close_title)
                val description = stringResource(id = R.string.pre_test_confirm_close_description)
                val closeText = stringResource(id = R.string.btn_close)

                // Confirm hides the dialog before navigating home; cancel only hides it.
                ConfirmDialog(
                    cancel = { showCloseDialog.value = false },
                    confirm = {
                        showCloseDialog.value = false
                        navActions.navigateToHome()
                    },
                    title = title,
                    description = description,
                    confirmText = closeText
                )
            }

        }
    }
}


/**
 * top is sessions task bar
 */
@Composable
private fun Header(modifier: Modifier = Modifier, state: State<SessionState>, close: () -> Unit) {

    // The close icon takes the width it needs and the task bar gets the rest of the row through
    // its weight.
    Row(
        modifier = modifier
            .statusBarsPadding()
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = 0.dp
            )
            .padding(bottom = dimensionResource(id = R.dimen.small_padding)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        IconButton(
            onClick = close,
            content = { Icon(Icons.Default.Close, "cancel pre test") }
        )
        // Both lists are read from the state on each recomposition, so the bar follows the session
        // as items finish.
        TaskBar(
            modifier = Modifier.weight(1.0f),
            currentItems = state.value.unfinishedItems(),
            allItems = state.value.items
        )

    }

}

/**
 * hiltViewModel resolves against the same view model store owner as the caller's call, so both get
 * the same instance and see the same state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SessionPager(modifier: Modifier, navActions: NavActions) {

    val model: PrePostTestViewModel = hiltViewModel()
    val scope = rememberCoroutineScope()
    val prePostTest = model.prePostTest.collectAsState()
    val sessionState = model.sessionState.collectAsState()

    // Percentage of the possible gain that was achieved, (post - pre) / (1 - pre) * 100, truncated
    // to an Int. With pre 0.4 and post 0.7 it is 0.3 / 0.6 * 100 = 50. A drop in score gives 0,
    // and pre is clamped to at most 0.99 so the divisor never reaches zero: pre 1.0 and post 1.0
    // give 0 / 0.01 = 0. If either score is null the result is null, later shown as 0.
    val kScore = remember {
        derivedStateOf {
            prePostTest.value?.scorePreTest?.toFloat()?.let { pre ->
                prePostTest.value?.scorePostTest?.toFloat()?.let { post ->
                    (post - pre).coerceAtLeast(0.00f) / (1 - pre.coerceIn(
                        0f,
                        0.99f
                    )).coerceAtLeast(0f) * 100
                }
            }?.toInt()
        }
    }
    // Used only as initialPage; rememberPagerState keeps its first value, so later changes to the
    // position in the state do not move the pager.
    val currentPosition = sessionState.value.currentPosition

    // The page count lambda is read by the pager itself, so the count follows the item list as it
    // changes.
    val pagerState = rememberPagerState(
        initialPage = currentPosition,
        pageCount = { sessionState.value.items.size })

    // Keyed on pagerState, so one collector runs per pager; snapshotFlow emits the current page
    // first and then each change, reporting swipes and programmatic scrolls alike.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            model.currentPositionChanged(page)

        }
    }

    val pageSpacing = dimensionResource(id = R.dimen.small_padding)


    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.small_padding),vertical = 0.dp) ,
        pageSpacing = pageSpacing
    ) { page ->
        val item = sessionState.value.item(page)
        Card(
            modifier = Modifier
                .fillMaxSize(),
            shape = MaterialTheme.calvevanShapes.contentView,
            backgroundColor = MaterialTheme.calvevanColors.contentViewColor,
            contentColor = MaterialTheme.calvevanColors.onContentViewColor,
            border = null,
            elevation = 0.dp,
        ) {


            // Start and result pages get a flat background in the card colour; review cards and
            // any other item get a two-colour vertical gradient.
            val brush =
                if (item is PrePostTestStartItem || item is PreTestResultItem || item is PostTestResultItem)

                    SolidColor(MaterialTheme.calvevanColors.contentViewColor)
                else
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFF388ABC),
                            Color(0xFF73C1A8)
                        )
                    )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = brush)
            ) {


                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = R.dimen.standard_padding)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon depends only on the test type; an unloaded or other type shows no
                    // icon.
                    val drawable = when (prePostTest.value?.type) {
                        PrePostTestType.PRE -> R.drawable.ic_pre
                        PrePostTestType.POST -> R.drawable.ic_post
                        else -> null
                    }
                    if (drawable != null)
                        Icon(
                            painterResource(id = drawable),
                            contentDescription = "review tag icon",
                            modifier = Modifier.height(dimensionResource(R.dimen.icon_indicator)),
                            tint = if (item is ReviewCardItem) Color.White else LocalContentColor.current
                        )
                    Spacer(modifier = Modifier.weight(1f))

                    // The title takes the item's progress-bar colour on start and pre-test result
                    // pages and is white on every other page.
                    Text(
                        text = prePostTest.value?.path?.shortTitle ?: "",
                        color = if (item is PrePostTestStartItem) item.progressBarColor() else if (item is PreTestResultItem) item.progressBarColor() else Color.White,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.h6
                    )
                }


                if (isStart(item)) {
                    // isStart does not smart-cast item, so the explicit cast is needed to read
                    // type and path.
                    item as PrePostTestStartItem
                    PrePostTestStart(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                horizontal = dimensionResource(R.dimen.medium_padding),
                                vertical = 0.dp
                            ), type = item.type, pathway2 = item.path,
                        next = {
                            scope.launch {
                                // Advances one page; the snapshotFlow collector then reports the
                                // new position to the view model.
                                pagerState.animateScrollToPage(page + 1)
                            }
                        })
                } else if (item is PreTestResultItem) {
                    // visible is true only for the page in view, so the result animation starts
                    // when the user reaches the page and not when the pager composes it ahead of
                    // time.
                    PreTestResult(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                horizontal = dimensionResource(R.dimen.medium_padding),
                                vertical = 0.dp
                            ),
                        pathway2 = item.path,
                        visible = page == pagerState.currentPage,
                        next = { navActions.navigateToHome() }

                    )
                } else if (item is PostTestResultItem) {
                    // The score falls back to 0 when either test score is missing.
                    PostTestResult(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                horizontal = dimensionResource(R.dimen.medium_padding),
                                vertical = 0.dp
                            ),
                        title = item.path.shortTitle,
                        baseColor = item.path.baseColor,
                        score = kScore.value ?: 0,
                        visible = page == pagerState.currentPage,
                        next = { navActions.navigateToHome() }
                    )
                } else if (item is ReviewCardItem) {

                    // Each answer is scored in the view model with the card's render type and data
                    // before the scroll to the next page is launched.
                    PrePostTestReview(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                horizontal = dimensionResource(R.dimen.standard_padding),
                                vertical = 0.dp
                            ),
                        item,
                        answer = { target, score ->
                            model.scoreAnswer(
                                item.renderType,
                                item.reviewData,
                                target,
                                score
                            )
                            scope.launch {
                                pagerState.animateScrollToPage(page + 1)
                            }
                        },
                    )
                }


            }
        }

    }
}


/**
 * Named check used to pick the start page; it returns a Boolean and does not narrow the type for
 * the caller.
 */
private fun isStart(item: TaskBarItem): Boolean {
    return item is PrePostTestStartItem
}
