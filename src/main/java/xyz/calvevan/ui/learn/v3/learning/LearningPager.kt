/*
 * Renders a learning session as a horizontal pager in which each page shows the session item at
 * that page index, chosen by the item's type. LearnViewPager reads the session state and display
 * settings from a SessionViewModel supplied by Hilt and reports page changes back to it. It allows
 * swiping only when the bottom sheet is closed and the current item is text or a review that has
 * already been passed. Review pages go to LearnSessionReview, which shows either an "already
 * answered" gradient banner or the review composable for the item's render type. The caller owns
 * the PagerState, so buttons inside pages move the pager through that shared state.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.engine.session.AudioCompleteCardItem
import xyz.calvevan.engine.session.ImageCardItem
import xyz.calvevan.engine.session.LearningSessionComplete
import xyz.calvevan.engine.session.LoadingCardItem
import xyz.calvevan.engine.session.PostTestInvitationItem
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.engine.session.TextContentCardItem
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.DelayedScreen
import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue
import xyz.calvevan.ui.learn.info.AudioSessionComplete
import xyz.calvevan.ui.learn.info.PostTestInvitation
import xyz.calvevan.ui.learn.text.TextContentView
import xyz.calvevan.ui.learn.v3.SessionViewModel
import xyz.calvevan.ui.reviews.ActiveRecallReview
import xyz.calvevan.ui.reviews.BinaryReview2
import xyz.calvevan.ui.reviews.Cloze
import xyz.calvevan.ui.reviews.ImageRecallReview
import xyz.calvevan.ui.reviews.matchPairs.MatchPairs
import xyz.calvevan.ui.reviews.matchPairs.MatchPairsRecall
import xyz.calvevan.ui.reviews.multichoice.MultipleChoice
import xyz.calvevan.ui.theme.activeRecallGradientBottom
import xyz.calvevan.ui.theme.activeRecallGradientTop
import xyz.calvevan.ui.theme.binaryGradientBottom
import xyz.calvevan.ui.theme.binaryGradientTop
import xyz.calvevan.ui.theme.clozeGradientBottom
import xyz.calvevan.ui.theme.clozeGradientTop
import xyz.calvevan.ui.theme.imageRecallGradientBottom
import xyz.calvevan.ui.theme.imageRecallGradientTop
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.theme.matchPairsGradientBottom
import xyz.calvevan.ui.theme.matchPairsGradientTop
import xyz.calvevan.ui.theme.matchPairsRecallGradientBottom
import xyz.calvevan.ui.theme.matchPairsRecallGradientTop
import xyz.calvevan.ui.theme.multichoiceGradientBottom
import xyz.calvevan.ui.theme.multichoiceGradientTop
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

/**
 * The page index from the pager is used directly as the index into the session's items. Any item
 * type that the when below does not match leaves its page as an empty card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LearnViewPager(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    bottomSheetState: BottomSheet2State,
    navActions: NavActions
) {
    // hiltViewModel returns the SessionViewModel held by the nearest ViewModelStoreOwner.
    // Composables under that same owner therefore share one session.
    val viewModel: SessionViewModel = hiltViewModel()

    // Each collectAsState turns a ViewModel flow into Compose state. Reading .value inside the
    // page content or the derivedStateOf below makes that scope update when the flow emits.
    val sessionState = viewModel.learnSessionState.collectAsState()
    val contentFontSizeModifier = viewModel.contentFontSizeModifier.collectAsState()
    val featureOnboarding = viewModel.featureOnboarding.collectAsState()
    val showButtonRational = viewModel.showButtonRational.collectAsState()

    // derivedStateOf recomputes only when the sheet's currentValue or the session state changes,
    // and remember keeps one instance across recompositions. For example, with the sheet closed, a
    // review at currentPosition 2 and maxPosition 4 gives true, so the user can swipe. A fresh
    // review at currentPosition 4 with maxPosition 4 gives false.
    val userScrollEnabled = remember {
        derivedStateOf {
            // no scrolling while sheet open
            bottomSheetState.currentValue == BottomSheetValue.CLOSED
                // no scrolling in review mode...
                && (
                // ... except for textviews
                sessionState.value.currentItem() is TextContentCardItem

                    // ... or for previous reviews that have already been responded to
                    || (sessionState.value.maxPosition > sessionState.value.currentPosition)
                )
        }
    }

    // The haptics instance is read once here, outside the pager, and the text page's next and
    // previous click lambdas capture it.
    val haptics = LocalCalvevanHaptics.current

    // The effect is keyed on pagerState, so it restarts if a different state object is passed in.
    // snapshotFlow emits the starting page and then each distinct change. This keeps the
    // ViewModel's currentPosition, which userScrollEnabled reads, in step with the pager.
    LaunchedEffect(pagerState) {
        // Collect from a snapshotFlow reading the currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.currentPositionChanged(page)
        }
    }


    // userScrollEnabled blocks only touch gestures. The animateScrollToPage calls below still move
    // the pager, which is how pages advance while swiping is disabled. The horizontal content
    // padding lets the edges of neighbouring pages show.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.small_padding)
        ),
        pageSpacing = dimensionResource(R.dimen.small_padding),
        userScrollEnabled = userScrollEnabled.value,
    ) { page ->

        val contentViewColor = MaterialTheme.calvevanColors.contentViewColor
        // Both colours come from the app theme and are applied to every page's card.
        val onContentViewColor = MaterialTheme.calvevanColors.onContentViewColor
        Card(
            modifier = Modifier
                .fillMaxSize(),
            shape = MaterialTheme.calvevanShapes.contentView,
            backgroundColor = contentViewColor,
            contentColor = onContentViewColor,
            elevation = 0.dp
        ) {
            // The item is looked up again for every page, so a page recomposes when the session
            // state changes.
            val item = sessionState.value.item(page)

            // The scope is tied to this page's composition, so a scroll animation launched from a
            // button is cancelled if the page leaves composition.
            val coroutineScope = rememberCoroutineScope()

            when (item) {
                is TextContentCardItem -> {
                    // These bounds hide navigation that would go out of range. For example, with 5
                    // items, page 4 has no next page and page 0 has no previous page.
                    val hasNext = page + 1 < sessionState.value.items.size
                    val hasPrevious = page - 1 >= 0

                    TextContentView(
                        modifier = Modifier.fillMaxSize(),
                        title = item.title,
                        path = item.path,
                        section = item.section,
                        contentDepth = item.contentDepth,
                        next = {
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.ContextClick)
                            coroutineScope.launch {
                                // This moves the pager programmatically, so it works even when
                                // swiping is disabled.
                                pagerState.animateScrollToPage(
                                    page + 1
                                )
                            }
                        },
                        previous = {
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.ContextClick)
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(
                                    page - 1
                                )
                            }
                        },
                        hasNext = hasNext,
                        hasPrevious = hasPrevious,
                        backgroundColor = MaterialTheme.calvevanColors.contentViewColor,
                        fontSizeModifier = contentFontSizeModifier.value
                    )
                }

                is ReviewCardItem -> {
                    // The review is treated as visible only when it is the pager's current page.
                    // It counts as answered once the session's maxPosition has moved past this
                    // page.
                    LearnSessionReview(
                        item,
                        page == pagerState.currentPage,
                        { grade ->
                            coroutineScope.launch {
                                // The grade is passed to the ViewModel before any scroll inside
                                // the same coroutine, so the auto-advance starts only after
                                // spaceReview returns.
                                viewModel.spaceReview(grade, item.reviewData.id)
                                if (featureOnboarding.value == null) {
                                    // The pager advances by itself only when featureOnboarding is
                                    // null. Otherwise the user stays on the answered review.
                                    pagerState.animateScrollToPage(page + 1)
                                }
                            }
                        },
                        showButtonRational.value,
                        sessionState.value.maxPosition > page,
                        {
                            // This hands the rationale link click to the ViewModel, which owns the
                            // showButtonRational flow passed in above.
                            viewModel.showOnboardingFeatureButtonRational()
                        }
                    )
                }

                is LoadingCardItem -> {
                    // LoadingCardItem pages show only a centered spinner filling the card.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }

                is ImageCardItem -> {
                    // The image page's next button scrolls to page + 1 and has no haptic feedback,
                    // unlike the text page's buttons.
                    LearnSessionImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(dimensionResource(R.dimen.small_padding)),
                        image = item.staticImage,
                        mediaId = item.mediaId,
                        onNextClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(
                                    page + 1
                                )
                            }
                        },
                    )
                }

                is AudioCompleteCardItem -> {
                    // This page lets the user start a review session from the current session
                    // through the ViewModel, or navigate away through navActions.
                    AudioSessionComplete(
                        navActions = navActions,
                        startReviewSessions = {
                            viewModel.loadReviewSessionFromCurrent()
                        }
                    )
                }

                is PostTestInvitationItem -> {
                    // The invitation is marked visible only while it is the current page.
                    PostTestInvitation(
                        pathway2 = item.path,
                        entity = item.user,
                        visible = pagerState.currentPage == page,
                        onSkip = { share ->
                            viewModel.skipPostTest(share)
                            coroutineScope.launch {
                                // The target is computed from currentPage rather than page.
                                // Because skipping is triggered from the visible invitation, the
                                // two normally match.
                                pagerState.animateScrollToPage(
                                    pagerState.currentPage + 1
                                )
                            }
                        },
                        navActions = navActions
                    )
                }

                is LearningSessionComplete -> {
                    // DelayedScreen receives a 500 ms delay, the page's visibility and two
                    // contents: a centered spinner and an empty full-size box.
                    DelayedScreen(
                        delayMs = 500,
                        visible = page == pagerState.currentPage,
                        {
                            // This is the first content given to DelayedScreen: a centered spinner
                            // filling the card.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator()
                            }
                        },
                        {
                            // This is the second content given to DelayedScreen: an empty box
                            // filling the card.
                            Box(modifier = Modifier.fillMaxSize())
                        }
                    )
                }

                else -> {
                }
            }
        }
    }
}

/**
 * Renders a review page for the session.
 *
 * This can get a little nasty partly because there is no common function
 * signature for the callbacks and reviewData types.
 */
@Composable
internal fun LearnSessionReview(
    item: ReviewCardItem,
    visible: Boolean,
    onCompleted: (Int) -> Unit,
    showRationalLink: Boolean,
    answered: Boolean,
    onRationalLinkClicked: () -> Unit

) {

    // A review that has already been responded to is shown as a banner instead of its interactive
    // form. That means onCompleted cannot be triggered from this page.
    if (answered) {
        val renderType = item.renderType
        // The brush is remembered per renderType, so it is rebuilt only if the type changes.
        // UNKNOWN reuses the active recall colours.
        val brush = remember(renderType) {
            val (topGradient, bottomGradient) = when (renderType) {
                ReviewType.ACTIVE_RECALL -> activeRecallGradientTop to activeRecallGradientBottom
                ReviewType.BINARY_CHOICE -> binaryGradientTop to binaryGradientBottom
                ReviewType.MULTIPLE_CHOICE -> multichoiceGradientTop to multichoiceGradientBottom
                ReviewType.CLOZE -> clozeGradientTop to clozeGradientBottom
                ReviewType.IMAGE_RECALL -> imageRecallGradientTop to imageRecallGradientBottom
                ReviewType.MATCH_PAIRS -> matchPairsGradientTop to matchPairsGradientBottom
                ReviewType.MATCH_PAIRS_RECALL -> matchPairsRecallGradientTop to matchPairsRecallGradientBottom
                ReviewType.UNKNOWN -> activeRecallGradientTop to activeRecallGradientBottom
            }
            // The first colour of each pair is the top of the vertical gradient and the second is
            // the bottom.
            Brush.verticalGradient(listOf(topGradient, bottomGradient))
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush),
            contentAlignment = Alignment.Center
        ) {
            // The text is fixed to white so it stays readable on every gradient, whatever the
            // theme's content colour.
            Text(
                text = stringResource(R.string.review_already_answered),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )
        }
    } else {
        // Only ACTIVE_RECALL, CLOZE and IMAGE_RECALL receive the rationale link flag and click
        // handler. The other review types ignore those parameters.
        when (item.renderType) {
            // This branch passes through the rationale link flag and its click handler as well as
            // the shared item, visible and onCompleted values.
            ReviewType.ACTIVE_RECALL -> ActiveRecallReview(
                item = item,
                visible = visible,
                onCompleted = onCompleted,
                showRationalLink = showRationalLink,
                onRationalLinkClicked = onRationalLinkClicked,

                )

            // A binary choice review receives only the item, its visibility and the grade
            // callback.
            ReviewType.BINARY_CHOICE -> BinaryReview2(
                item = item,
                visible = visible,
                onCompleted = onCompleted,
            )

            // A multiple choice review receives only the item, its visibility and the grade
            // callback.
            ReviewType.MULTIPLE_CHOICE -> MultipleChoice(
                item = item,
                visible = visible,
                onCompleted = onCompleted
            )

            // Cloze takes the item under the parameter name reviewData and also receives the
            // rationale link values.
            ReviewType.CLOZE -> Cloze(
                reviewData = item,
                visible = visible,
                onCompleted = onCompleted,
                showRationalLink = showRationalLink,
                onRationalLinkClicked = onRationalLinkClicked,

                )

            // An image recall review also receives the rationale link flag and its click handler.
            ReviewType.IMAGE_RECALL -> ImageRecallReview(
                item = item,
                visible = visible,
                onCompleted = onCompleted,
                showRationalLink = showRationalLink,
                onRationalLinkClicked = onRationalLinkClicked,

                )

            // A match pairs review receives only the item, its visibility and the grade callback.
            ReviewType.MATCH_PAIRS -> MatchPairs(
                item = item,
                visible = visible,
                onCompleted = onCompleted

            )

            // A match pairs recall review receives only the item, its visibility and the grade
            // callback. Any type not listed, such as UNKNOWN, falls to the empty else and leaves
            // the card blank.
            ReviewType.MATCH_PAIRS_RECALL -> MatchPairsRecall(
                item = item,
                visible = visible,
                onCompleted = onCompleted

            )

            else -> {

            }
        }
    }
}
