/*
 * Runs the play screen of the daily challenge: a dark full-screen column with a progress strip, a
 * horizontal pager of rounds, and a quit confirmation dialog. DailyChallengeViewModel is fetched
 * through hiltViewModel in several composables and supplies the rounds, the pathways and the
 * challenge entity. The pager turns each round into two pages, a pathway choice and then a
 * question, and passes choices, answers, skips and timeouts back to the view model. After each
 * action a coroutine scrolls the pager to the next page. On the active page a bottom bar runs the
 * countdown that ends in a timeout.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.runtime.Composable
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.LottieProperty
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.DailyChallengeRound
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.NavActions
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.ui.common.ConfirmDialog
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.CalvevanCircularTimeoutIndicator
import xyz.calvevan.ui.common.CalvevanIconButton
import xyz.calvevan.ui.common.rememberCourseImage
import xyz.calvevan.ui.theme.matchQuestionCorrectColor
import xyz.calvevan.ui.theme.matchQuestionWrongColor
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import xyz.calvevan.compose.ui.util.spToDp
import java.util.UUID

/**
 * Icon lambda used as the content of the skip button in BottomBar. As a top-level value, the same
 * lambda instance is passed on every recomposition.
 */
internal val skipRoundIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.FastForward,
            contentDescription = "Skip round"
        )
    }

/**
 * The question types a daily challenge question may take. Question passes this list to chooseType
 * and handles only these two; any other type it gets back raises an error when the correct or
 * incorrect options are built.
 */
val DAILY_CHALLENGE_REVIEW_TYPES = listOf(ReviewType.BINARY_CHOICE, ReviewType.MULTIPLE_CHOICE)

/**
 * Entry screen for the game. The system back gesture and the quit link both flip showQuitDialog,
 * so a second back press while the dialog is open closes it again. Only the dialog's confirm logs
 * the quit event and navigates back; cancel just hides the dialog.
 */
@Composable
fun DailyChallengeGame(navActions: NavActions) {
    val analytics = LocalAnalytics.current
    val showQuitDialog = remember { mutableStateOf(false) }
    // The handler is always enabled, so the back gesture never leaves this screen directly.
    // Leaving goes through the dialog's confirm.
    BackHandler(true) { showQuitDialog.value = !showQuitDialog.value }
    // White is provided as the content colour, so every text and icon below is white by default
    // unless it sets its own colour.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF1F0C2B))
                .statusBarsPadding()
        ) {
            ProgressBar()
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            // weight(1f) gives the pager all the height that is left after the progress strip and
            // the spacer.
            RoundPager(modifier = Modifier
                .fillMaxWidth()
                .weight(1f), onQuit = { showQuitDialog.value = !showQuitDialog.value })
        }
        // The dialog exists only while the flag is true. Cancel and confirm both set the flag to
        // false themselves.
        if (showQuitDialog.value) {
            ConfirmDialog(
                cancel = {
                    showQuitDialog.value = false
                },
                confirm = {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_QUIT)
                    showQuitDialog.value = false
                    navActions.back()
                },
                title = stringResource(R.string.daily_challenge_quit_dialog_title),
                description = stringResource(R.string.daily_challenge_quit_dialog_text),
            )
        }
    }
}


/**
 * Progress strip above the pager. It reads the pathways and the challenge from the same hilt view
 * model as RoundPager, computes the size of one cell from the measured width, and passes all three
 * to progressItems, which fills the LazyRow.
 */
@Composable
private fun ProgressBar(modifier: Modifier = Modifier) {
    val vm = hiltViewModel<DailyChallengeViewModel>()
    val paths by vm.pathways.collectAsState()
    val challenge by vm.dailyChallenge.collectAsState(initial = null)
    BoxWithConstraints(modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_padding))) {
        val density = LocalDensity.current
        // The gap is converted to pixels so it can be subtracted from constraints.maxWidth, which
        // is also in pixels.
        val gap = with(density) { 7.dp.toPx() }
        val availableWidth = constraints.maxWidth
        // Ten boxes separated by nine gaps fill the available width
        val boxSize = remember(availableWidth) {
            // Worked example: a maxWidth of 1000 px at density 2 gives a gap of 14 px, so (1000 -
            // 9 * 14) / 10 = 87.4 px, and dividing by the density gives 43.7 dp per cell. The
            // value is recomputed only when the width changes.
            val size = (availableWidth - gap * 9) / 10f
            (size / density.density).dp
        }
        LazyRow(modifier = Modifier.fillMaxWidth(), content = {
            progressItems(challenge, boxSize, paths)
        })
    }
}

/**
 * Owns the page flow of the game. Round k has page 2k for its pathway choice and page 2k + 1 for
 * its question. Choosing a pathway, a correct answer and a skip all animate to page + 1, so from a
 * question page the pager lands on the pathway page of the next round. A wrong answer and a
 * timeout only report to the view model and leave the pager where it is.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RoundPager(modifier: Modifier, onQuit: () -> Unit) {
    val vm = hiltViewModel<DailyChallengeViewModel>()
    val rounds by vm.rounds.collectAsState()
    val paths by vm.pathways.collectAsState()
    val challenge by vm.dailyChallenge.collectAsState(initial = null)
    val currentScreen by vm.screen.collectAsState()
    val effects = LocalCalvevanSoundEffects.current
    // Skipping is only offered while no round result is blank
    val hasSkip by remember {
        // challenge?.result.orEmpty() treats a missing challenge as an empty list, and all() on an
        // empty list is true, so skipping is offered before the challenge has loaded. Example:
        // results "a", "b" give true; results "a", " " give false.
        derivedStateOf { challenge?.result.orEmpty().all { it.isNotBlank() } }
    }
    val skip by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_skip))
    // Each round has two pages: pathway selection, then the question
    val pagerState = rememberPagerState(pageCount = { rounds.size * 2 })
    val coroutineScope = rememberCoroutineScope()
    val pagePadding = dimensionResource(id = R.dimen.small_padding)
    val pageSpacing = dimensionResource(id = R.dimen.small_padding)
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = pagePadding),
        pageSpacing = pageSpacing
    ) { page ->
        val round = rounds[page / 2]
        // Gradient chosen by the round index; see rememberBackground.
        val background = rememberBackground(round = round.roundIndex)
        Card(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            shape = MaterialTheme.calvevanShapes.contentView,
            contentColor = LocalContentColor.current,
            elevation = 0.dp
        ) {
            val questionPage = page % 2 == 1
            // Only the page the pager rests on is active. The pathway intro animation and the
            // countdown in BottomBar start only while this is true, and their effects restart when
            // it turns false.
            val isActivePage = pagerState.currentPage == page
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(background)
            ) {
                RoundIndicator(round = round.roundIndex)
                if (questionPage) {
                    // Question calls onAnswer once per tapped button, after that button's
                    // one-second feedback pause. vm.answer records the result before the optional
                    // scroll, so the view model sees every answer whether it is right or wrong. A
                    // correct answer then scrolls to page + 1, which is the pathway page of the
                    // next round.
                    Question(
                        modifier = Modifier.weight(1f),
                        round = round,
                        onAnswer = { correct ->
                            vm.answer(round, correct)
                            // A wrong answer ends the game; a right one moves on to the next round.
                            if (correct) coroutineScope.launch { pagerState.animateScrollToPage(page + 1) }
                        }
                    )
                } else {
                    // The choice is stored on the round through the view model before the pager
                    // moves to page + 1, the question page of the same round. Question reads
                    // round.selectedPath there, so the order of these two steps matters.
                    PathwaySelection(
                        modifier = Modifier.weight(1f),
                        pathways = paths,
                        round = round,
                        visible = isActivePage,
                        onSelect = { pathway ->
                            vm.selectPathway(round, pathway)
                            coroutineScope.launch { pagerState.animateScrollToPage(page + 1) }
                        }
                    )
                }
                // The bar is composed on both pages of a round. Its countdown restarts when
                // visible, challenge or round changes. onTimeout only informs the view model. A
                // skip is recorded before the pager moves on, the same order as for answers.
                BottomBar(
                    challenge = challenge,
                    round = round,
                    visible = isActivePage,
                    onTimeout = { vm.timeout(round) },
                    hasSkip = hasSkip,
                    questionPage = questionPage,
                    onSkip = {
                        vm.skip(round)
                        coroutineScope.launch { pagerState.animateScrollToPage(page + 1) }
                    },
                    onQuit = onQuit
                )
            }
        }
    }
}

/**
 * Shows the question for the pathway chosen in this round, and composes nothing when no pathway is
 * selected or the round has no question for it. The correct option, the wrong options, their
 * shuffled order and the text are all remembered per roundIndex. Recompositions therefore keep the
 * same button order, and a new round builds fresh values. Correctness is decided by comparing each
 * option's text with the remembered correct option.
 */
@Composable
private fun Question(
    modifier: Modifier = Modifier,
    round: DailyChallengeRound,
    onAnswer: (correct: Boolean) -> Unit
) {
    // Without a selected path, or without a question for it, the function returns early and the
    // weighted slot in the card stays empty.
    val selectedPath = round.selectedPath ?: return
    val question = round.questions[selectedPath.id] ?: return
    val type = question.chooseType(DAILY_CHALLENGE_REVIEW_TYPES)
    val correct = remember(round.roundIndex) {
        when (type) {
            // Multiple choice uses the first correct entry. The !! requires the question to carry
            // the lists that belong to the chosen type.
            ReviewType.MULTIPLE_CHOICE -> question.multiChoiceCorrect!!.first()
            ReviewType.BINARY_CHOICE -> question.binaryCorrect!!
            else -> error("This should not happen (correct)!")
        }
    }
    val incorrect = remember(round.roundIndex) {
        when (type) {
            // At most three wrong options are used, so a multiple-choice question shows up to four
            // buttons. A binary question shows exactly two.
            ReviewType.MULTIPLE_CHOICE -> question.multiChoiceIncorrect!!.take(3)
            ReviewType.BINARY_CHOICE -> listOf(question.binaryIncorrect!!)
            else -> error("This should not happen (incorrect)!")
        }
    }
    // The options are shuffled once per round index. Without remember, they would be reshuffled
    // each time Question recomposes.
    val choices = remember(round.roundIndex) {
        (incorrect + correct).shuffled()
    }
    val text = remember(round.roundIndex) {
        // Only the first text is shown. An empty list gives null, and the string resource fallback
        // below is shown instead.
        question.questionText(type).firstOrNull()
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {


        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
            // The header is the pathway emoji followed by a space when an emoji exists, then the
            // short title. Without an emoji, the title stands alone.
            Text(text = (selectedPath.emoji?.let { "$it " } ?: "") + selectedPath.shortTitle, textAlign = TextAlign.Center, style = MaterialTheme.calvevanTypography.h5Bold)
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            Text(text = text ?: stringResource(id = R.string.daily_challenge_question_text_not_found), textAlign = TextAlign.Center, style = MaterialTheme.typography.h4)
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
            // More than two options (multiple choice) get fixed-height buttons stacked in the
            // scrolling column. Two options (binary) share the height by weight instead. The fixed
            // height is 3.5 times the button font size after spToDp; for example, a result of 16
            // gives 56 dp buttons.
            if (choices.size > 2) {
                choices.forEach {
                    // Correctness is a text comparison, so a wrong option whose text matches the
                    // right one would also count as correct.
                    QuestionButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height((MaterialTheme.typography.button.fontSize.spToDp() * 3.5f).dp),
                        shape = MaterialTheme.calvevanShapes.buttonShape,
                        text = it,
                        correct = it == correct,
                        onClick = { onAnswer(it == correct) }
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
                }
                // Half-weight filler after the stacked buttons takes any height that is left below
                // them.
                Spacer(modifier = Modifier.weight(.5f))
            } else {
                choices.forEach {
                    QuestionButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        shape = MaterialTheme.shapes.medium,
                        text = it,
                        correct = it == correct,
                        onClick = { onAnswer(it == correct) }
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
                }
                // Each binary button has weight 1 and this spacer has weight 2, so the two buttons
                // fill about half of the leftover height and the lower half stays empty.
                Spacer(modifier = Modifier.weight(2f))
            }
        }
    }
}

/**
 * One answer button that locks after its first tap. The tap sets selected, which animates the
 * background toward the theme's right or wrong colour. It also plays haptics and a sound, then
 * waits one second before calling onClick, so the player sees the outcome before the pager moves.
 * Star animations appear on a correct button once it is selected.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun QuestionButton(
    modifier: Modifier,
    shape: Shape,
    text: String,
    correct: Boolean,
    onClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val effects = LocalCalvevanSoundEffects.current
    val haptics = LocalCalvevanHaptics.current
    val starAnimation by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_match_question_correct_stars))
    val starAnimationSmall by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_match_question_correct_stars_small))
    val selected = remember { mutableStateOf(false) }
    val transition = updateTransition(selected.value)
    // The colour target comes from selected and correct: unselected buttons use a fixed default
    // colour, and selected buttons use the right or wrong theme colour. tween() with no arguments
    // uses its default duration.
    val bgColor by transition.animateColor(transitionSpec = { tween() }, label = "color") {
        if (it && correct) matchQuestionCorrectColor else if (it && !correct) matchQuestionWrongColor else Color(
            0xFF603FD8
        )
    }
    Card(
        onClick = {
            if (!selected.value) {
                selected.value = true
                // Feedback and the callback run in a coroutine so that the one-second delay does
                // not block the click handler.
                scope.launch {
                    if (correct) {
                        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                        effects.playCorrect()
                    } else {
                        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Reject)
                        effects.playWrong()
                    }
                    // One-second pause. If the button leaves composition before the pause ends,
                    // the remembered scope is cancelled and onClick is never called.
                    delay(1_000)
                    onClick()
                }
            }
        },
        modifier = modifier,
        shape = shape,
        backgroundColor = bgColor,
        elevation = 3.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(CalvevanButtonDefaults.contentPaddingMedium), contentAlignment = Alignment.TopStart
        ) {
            Spacer(modifier = Modifier.fillMaxSize())
            AutoResizeText(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                style = MaterialTheme.typography.button,
                textAlign = TextAlign.Center
            )
            // Both star animations are composed only after a correct button has been selected. The
            // large one uses LottieAnimation's default iterations; the small one plays once.
            if (selected.value && correct) {
                LottieAnimation(
                    composition = starAnimation,
                    modifier = Modifier
                        .fillMaxWidth(.18f)
                        .aspectRatio(1f)
                        .align(Alignment.TopEnd),
                    contentScale = ContentScale.FillWidth
                )
                LottieAnimation(
                    composition = starAnimationSmall,
                    modifier = Modifier
                        .fillMaxWidth(.15f)
                        .aspectRatio(1f)
                        .align(Alignment.BottomStart),
                    iterations = 1,
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

/**
 * Timer, quit link and optional skip button at the bottom of a page. A LaunchedEffect animates a
 * shared Animatable from 1 to 0 over the current time limit and then calls onTimeout; the layout
 * reads the same value to show or hide the circular indicator. The effect is cancelled when the
 * page stops being visible or when the round or challenge value changes. A cancelled run never
 * calls onTimeout.
 */
@Composable
private fun BottomBar(
    challenge: DailyChallengeEntity?,
    round: DailyChallengeRound,
    visible: Boolean,
    onTimeout: () -> Unit,
    hasSkip: Boolean,
    questionPage: Boolean,
    onSkip: () -> Unit,
    onQuit: () -> Unit
) {
    // Remembered by round index and page type. hasSkip is not a key, so a change in hasSkip alone
    // does not show or hide the button until one of the keys changes.
    val showSkip = remember(round.roundIndex, questionPage) { hasSkip && questionPage }
    // A fresh Animatable starting full (1f) is made for each distinct round value. The effect and
    // the indicator both read it.
    val progress: Animatable<Float, AnimationVector1D> = remember(round) { Animatable(1f) }
    val scope = rememberCoroutineScope()
    val haptics = LocalCalvevanHaptics.current
    val analytics = LocalAnalytics.current
    LaunchedEffect(key1 = visible, key2 = challenge, key3 = round) {
        if (visible) {
            // Snapping to 1 first keeps the indicator hidden (progress >= 1) until the countdown
            // actually starts moving.
            progress.snapTo(1f)
            // Without a loaded challenge the effect stops after the snap, so no timeout is
            // scheduled.
            challenge ?: return@LaunchedEffect
            // A round with no selected path is in its pathway phase and uses choosePathwayLimitMs;
            // otherwise the answer limit applies.
            if (round.selectedPath == null) {
                // The 2000 ms wait equals the intro length in PathwaySelection (1500 ms of circles
                // plus a 500 ms fade), so the countdown starts after the intro.
                delay(2_000)
                val startTime = System.currentTimeMillis()
                progress.animateTo(0f, tween(challenge.choosePathwayLimitMs.toInt(), 0, LinearEasing))
                val timeDiff = System.currentTimeMillis() - startTime
                // animateTo can return before the requested duration, for example when the system
                // animation scale is zero. The wall-clock check then logs ANIMATION_BUG and waits
                // out the rest. Example: with a 10000 ms limit and an animation that returned
                // after 300 ms, the code waits another 9700 ms before timing out.
                if (timeDiff < challenge.choosePathwayLimitMs) {
                    analytics.logEvent(AnalyticsEvent.ANIMATION_BUG)
                    delay(challenge.choosePathwayLimitMs - timeDiff)
                }
                // Reached only after the full limit has passed and the effect was not cancelled.
                onTimeout()
            } else {
                val startTime = System.currentTimeMillis()
                // Same timing pattern for the answer phase, but with no 2000 ms lead-in.
                progress.animateTo(0f, tween(challenge.answerLimitMs.toInt(), 0, LinearEasing))
                val timeDiff = System.currentTimeMillis() - startTime
                if (timeDiff < challenge.answerLimitMs) {
                    analytics.logEvent(AnalyticsEvent.ANIMATION_BUG)
                    delay(challenge.answerLimitMs - timeDiff)
                }
                onTimeout()
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.standard_padding)),
        contentAlignment = Alignment.TopStart
    ) {
        // While no countdown is running, a spacer of the indicator's height stands in for it, so
        // the quit link and the skip button keep their positions.
        if (!visible || challenge == null || progress.value >= 1f) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.icon_medium)))
        } else {
            // The limit is shown in whole seconds by integer division: 15500 ms shows as 15.
            val limit = if (round.selectedPath == null) challenge.choosePathwayLimitMs / 1000 else challenge.answerLimitMs / 1000
            CalvevanCircularTimeoutIndicator(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.icon_medium))
                    .align(Alignment.CenterStart),
                color = Color.White,
                backgroundAlpha = 0.25f,
                strokeWidth = 3.dp,
                seconds = limit.toInt(),
                progress = progress.asState(),
            )
        }
        // Haptic feedback is launched in a coroutine, and onQuit runs right away without waiting
        // for it.
        Text(text = stringResource(id = R.string.btn_quit_game), modifier = Modifier
            .align(Alignment.Center)
            .clickable {
                scope.launch { haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm) }
                onQuit()
            })
        // Shown only on question pages while skipping is allowed; see showSkip.
        if (showSkip) {
            CalvevanIconButton(
                onClick = {
                    scope.launch { haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm) }
                    onSkip()
                },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .background(MaterialTheme.colors.primary, CircleShape),
                size = dimensionResource(id = R.dimen.icon_medium),
                elevation = 0.dp,
                content = skipRoundIcon
            )
        }
    }
}

/**
 * Maps a zero-based round index to its numbered drawable. Indices 0 to 8 pick the first nine
 * drawables. Every other value, including 9, negative indices and anything larger, picks the
 * tenth.
 */
@Composable
private fun RoundIndicator(round: Int) {
    val res = when (round) {
        0 -> R.drawable.ic_round_1
        1 -> R.drawable.ic_round_2
        2 -> R.drawable.ic_round_3
        3 -> R.drawable.ic_round_4
        4 -> R.drawable.ic_round_5
        5 -> R.drawable.ic_round_6
        6 -> R.drawable.ic_round_7
        7 -> R.drawable.ic_round_8
        8 -> R.drawable.ic_round_9
        else -> R.drawable.ic_round_10
    }
    Row(
        modifier = Modifier.padding(dimensionResource(id = R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = res),
            contentDescription = "review tag icon",
            modifier = Modifier.height(dimensionResource(id = R.dimen.icon_indicator)),
            tint = LocalContentColor.current
        )
    }
}

/**
 * Pathway choice page for one round. While the page is visible, it plays the round intro Lottie,
 * driven by circles going from 0 to 1, and then fades in the choices through alpha. The Lottie is
 * drawn until circles is exactly 1. Taps on a pathway card are ignored while circles is still
 * animating; a valid tap gives haptic feedback and calls onSelect.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PathwaySelection(
    modifier: Modifier = Modifier,
    pathways: Map<UUID, Pathway2>,
    round: DailyChallengeRound,
    visible: Boolean,
    onSelect: (pathway: Pathway2) -> Unit
) {
    // Index 9 and above use the final-round animation; lower indices share the normal one.
    val roundAnimation by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(if (round.roundIndex < 9) R.raw.lottie_round_animation else R.raw.lottie_final_round))
    // The displayed round number is one-based: index 0 shows round 1.
    val roundText = stringResource(id = R.string.daily_challenge_round, round.roundIndex + 1)
    // Text layers matching the key path "**", "ROUND" receive roundText, so the animation shows
    // the same label as the heading below it.
    val properties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.TEXT,
            roundText,
            "**", "ROUND"
        )
    )
    // Both animatables survive recomposition and are reset in the effect each time the page
    // becomes visible.
    val alpha = remember { Animatable(0f) }
    val circles = remember { Animatable(0f) }
    val haptics = LocalCalvevanHaptics.current
    LaunchedEffect(key1 = visible) {
        if (visible) {
            alpha.snapTo(0f)
            circles.snapTo(0f)
            // The steps run in order: the fade starts only after the 1500 ms circle animation has
            // finished, for 2000 ms in total.
            circles.animateTo(1f, tween(1500))
            alpha.animateTo(1f, tween(500))
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .alpha(alpha.value),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = roundText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h6Normal
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            Text(
                text = stringResource(id = R.string.daily_challenge_pick_pathway),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3Bold
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
            // Cards follow the iteration order of round.questions. A key with no matching pathway
            // is dropped, so fewer cards than questions may appear.
            val options = round.questions.mapNotNull { pathways[it.key] }
            options.forEach {
                // Taps are ignored during the 1500 ms circle animation but accepted during the 500
                // ms fade that follows it.
                Card(onClick = {
                    if (!circles.isRunning) {
                        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                        onSelect(it)
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f), shape = MaterialTheme.shapes.large, backgroundColor = it.pathwayColors.naturalColor, content = {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // The feature image is drawn only when a media id exists and the loaded
                        // course image has a uri. A 60 % alpha layer of the pathway colour is laid
                        // over it, and the title text is drawn last, on top.
                        it.featureImageBitmapMediaId?.let { mediaId ->
                            rememberCourseImage(mediaId, MediaSizeDto.MEDIUM).value.uri?.let { uri ->
                                Image(rememberAsyncImagePainter(uri), contentDescription = "Path Feature Image", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                                Spacer(modifier = Modifier
                                    .fillMaxSize()
                                    .background(it.pathwayColors.naturalColor.copy(alpha = .6f)))
                            }
                        }
                        Text(
                            text = if (it.emoji != null) "${it.emoji} ${it.shortTitle}" else it.shortTitle,
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.h3Bold.copy(shadow = Shadow(color = Color.Black, offset = Offset(4f, 4f), blurRadius = 8f))
                        )
                    }
                }, elevation = 5.dp, contentColor = LocalContentColor.current)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            }
        }
        // Hidden once circles is exactly 1f. Before the page first becomes visible circles is 0,
        // so the animation sits at its first frame.
        if (circles.value != 1f) {
            LottieAnimation(
                composition = roundAnimation,
                progress = { circles.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.FillWidth,
                dynamicProperties = properties
            )
        }
    }
}

/**
 * Picks one of four vertical gradients by round index, in groups: 0–2, 3–5, 6–8 and 9. Any other
 * index uses the first group's gradient. remember has no key, so the brush is chosen on the first
 * composition at this call site and kept even if round later changes.
 */
@Composable
private fun rememberBackground(round: Int): Brush = remember {
    when (round) {
        in 0..2 -> Brush.verticalGradient(listOf(Color(0xFFA49BEA), Color(0xFF3FB6FF)))
        in 3..5 -> Brush.verticalGradient(listOf(Color(0xFF8476EE), Color(0xFF20A4F4)))
        in 6..8 -> Brush.verticalGradient(listOf(Color(0xFF6454E6), Color(0xFF0588D8)))
        9 -> Brush.verticalGradient(listOf(Color(0xFF4533D0), Color(0xFF0066A4)))
        else -> Brush.verticalGradient(listOf(Color(0xFFA49BEA), Color(0xFF3FB6FF)))
    }
}
