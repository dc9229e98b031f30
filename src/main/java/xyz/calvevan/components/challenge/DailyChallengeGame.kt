/*
 * Runs the daily challenge as a full-screen Compose game of ten rounds: a segmented progress row
 * sits above a pager of round cards, with a quit confirmation dialog on top. Each composable that
 * needs game data gets DailyChallengeViewModel through hiltViewModel, which returns one instance
 * per ViewModelStoreOwner, and collects its flows, so the progress row, pager and cards read the
 * same challenge view, rounds, pathways and time limits. In each round the player first picks a
 * pathway, which the code passes to selectPathway before scrolling to the question page. The
 * player then answers, which goes to answerRound, while timeouts and skips go to timeout and
 * skipRound. A bottom bar runs the countdown for the current page and calls back into the pager
 * when it runs out; sounds, haptics and analytics come from composition locals.
 */
package xyz.calvevan.components.challenge

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.components.basic.ConfirmDialog
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanCircularTimeoutIndicator
import xyz.calvevan.components.basic.spToDp
import xyz.calvevan.components.caches.rememberCachedImageUri
import xyz.calvevan.components.drawing.ShieldCanvas
import xyz.calvevan.data.content.DailyChallengeRound
import xyz.calvevan.dto2.challenge.DailyChallengeDto
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import xyz.calvevan.compose_components.R
import xyz.calvevan.theme.R as ThemeR

/**
 * Entry screen for the game: it stacks ProgressBar over RoundPager on a dark background and owns
 * the quit dialog flag. The system back gesture and the bottom bar's quit text both open the
 * dialog. Only its confirm button logs DAILY_CHALLENGE_QUIT and calls back.
 */
@Composable
fun DailyChallengeGame(back: () -> Unit) {
    val analytics = LocalAnalytics.current
    // Dialog visibility is held only here, so RoundPager signals a quit through onQuit instead of
    // setting the flag itself.
    var showBackConfirmDialog by remember { mutableStateOf(false); }
    // Back toggles the flag instead of setting it, so a second back press while the dialog is open
    // closes it again without quitting.
    BackHandler { showBackConfirmDialog = showBackConfirmDialog.not() }
    // Everything inside draws with white content colour by default. The cards below pass
    // LocalContentColor.current on, so their text stays white too.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        Column(
            Modifier
                .fillMaxSize()
                .background(Color(31, 12, 43))
                .statusBarsPadding(),
            Arrangement.Top,
            Alignment.Start,
        ) {
            ProgressBar()
            Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_8)))
            // Weight 1f gives the pager all the height left under the progress row and its spacer.
            RoundPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                onQuit = {
                    showBackConfirmDialog = true
                },
            )
        }
        if (showBackConfirmDialog) {
            // Confirm clears the flag before calling back, so the dialog is gone even if the
            // caller keeps this screen composed.
            ConfirmDialog(
                onCancel = { showBackConfirmDialog = false },
                onConfirm = {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_QUIT)
                    showBackConfirmDialog = false
                    back()
                },
                title = stringResource(R.string.daily_challenge_quit_dialog_title),
                description = stringResource(R.string.daily_challenge_quit_dialog_text),
                confirmText = stringResource(jallalix.android.util.R.string.btn_confirm),
                cancelText = stringResource(jallalix.android.util.R.string.btn_cancel),
            )
        }
    }
}

/**
 * Draws one rounded segment per round, ten in all. Each segment takes the colour of the pathway
 * recorded for that round, or stays grey while its slot is empty.
 */
@Composable
private fun ProgressBar(
    modifier: Modifier = Modifier,
) {
    val vm: DailyChallengeViewModel = hiltViewModel()
    // Starts as null until observeChallenge emits, so every segment renders grey on the first
    // frames.
    val challengeView by vm.observeChallenge().collectAsState(initial = null)
    val paths by vm.pathways.collectAsState()
    BoxWithConstraints(
        modifier = modifier
            .padding(
                horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_8),
            )
    ) {
        // Gap between segments; it is converted to pixels because constraints.maxWidth is measured
        // in pixels.
        val padding = 7.dp
        val density = LocalDensity.current
        // Example: a maxWidth of 1,000 px at density 2 gives a 14 px gap, so (1,000 − 126) / 10 =
        // 87.4 px, divided by 2 = 43.7 dp per segment. The cached width below is keyed on maxWidth
        // alone, so a density change without a width change keeps the old value.
        val paddingPx = with(density) { padding.toPx() }
        // Ten segments share the row width with nine gaps between them
        val itemWidth = remember(constraints.maxWidth) {
            ((constraints.maxWidth - paddingPx * 9) / 10f / density.density).dp
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The count is fixed at ten, whatever number of rounds the view model holds.
            items(10) { idx ->
                val path = challengeView?.result?.getOrNull(idx)?.let { paths[it] }
                // Only the first nine segments get trailing padding, which matches the nine gaps
                // assumed in the width formula.
                Box(
                    modifier = Modifier
                        .padding(end = if (idx < 9) padding else 0.dp)
                        .size(width = itemWidth, height = 8.dp)
                        .clip(CircleShape)
                        .background(
                            path?.let {
                                // A pathway colour that cannot be parsed falls back to the default
                                // path colour. A slot with no result entry, or whose id is not in
                                // pathways, stays grey.
                                Color.parse(it.baseColor, DefaultColorTokens.DefaultPathColor)
                            } ?: Color(91, 93, 110)
                        ),
                )
            }
        }
    }
}

/**
 * Hosts the round cards in a pager that only the code can move. Each callback that finishes a step
 * scrolls forward one page with a 400 ms tween.
 */
@Composable
private fun RoundPager(
    modifier: Modifier,
    onQuit: () -> Unit,
) {
    val vm: DailyChallengeViewModel = hiltViewModel()
    val rounds by vm.rounds.collectAsState()
    val challengeView by vm.observeChallenge().collectAsState(initial = null)
    // dto carries the time limits the bottom bar counts down. It is null until the flow emits,
    // which keeps the timers idle.
    val dto by vm.challengeDto.collectAsState(initial = null)
    val screen by vm.screen.collectAsState()

    val ease = LocalCalvevanSoundEffects.current
    // True while the challenge view or its result is still null, or when no entry of result is
    // null; an empty result list also yields true. This value decides whether the skip button
    // shows.
    val canGoNext by remember {
        derivedStateOf {
            challengeView?.result?.none { it == null } ?: true
        }
    }
    val skipAnimation by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_skip))
    // Example: ten rounds give twenty pages, with round r on pages 2r and 2r+1. The count lambda
    // is read again on each use, so pages appear as rounds load.
    val pagerState =
        rememberPagerState(initialPage = 0, pageCount = { rounds.size * 2 })
    val scope = rememberCoroutineScope()
    // A fresh flag is created whenever the current page changes; Question's onPressed sets it.
    val disableAnswersAfterClick = remember(pagerState.currentPage) { mutableStateOf(false) }
    // User swiping is off, so pages change only through the animateScrollToPage calls in the
    // callbacks below.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_4)),
        pageSpacing = dimensionResource(ThemeR.dimen.padding_horizontal_4),
        userScrollEnabled = false,
    ) { currentPage ->
        // Each round takes two pages: picking a pathway, then answering its question
        val round = rounds[currentPage / 2]
        // The gradient is chosen by round index, so both pages of a round share it.
        val background = rememberBackground(round.roundIndex)
        Card(
            shape = MaterialTheme.calvevanShapes.challengeView,
            colors = CardDefaults.cardColors(
                contentColor = LocalContentColor.current,
            ),
            elevation = CardDefaults.cardElevation(0.dp),
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(background)
            ) {
                RoundIndicator(round.roundIndex)
                // Even pages ask for a pathway; odd pages show the question for the pathway
                // already chosen.
                if (currentPage % 2 == 0) {
                    PathwaySelection(
                        modifier = Modifier.weight(1f).padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_8)),
                        round = round,
                        visible = pagerState.currentPage == currentPage,
                    ) {
                        // The choice goes to the view model before the scroll starts. Question on
                        // the next page shows content only once round.selectedPath is set.
                        vm.selectPathway(round, it)
                        scope.launch {
                            // Uses this page's own index, so the target is always the paired
                            // question page.
                            pagerState.animateScrollToPage(
                                currentPage + 1,
                                animationSpec = tween(durationMillis = 400),
                            )
                        }
                    }
                } else {
                    Question(
                        modifier = Modifier.weight(1f).padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_8)),
                        round = round,
                        onPressed = {
                            disableAnswersAfterClick.value = true
                        },
                    ) { correct ->
                        vm.answerRound(round, correct)
                        // Index 9 is the final round. After its answer the pager stays where it
                        // is, and both the sound and the scroll are skipped.
                        if (round.roundIndex < 9) {
                            scope.launch {
                                // The success sound plays after every answer before round 9,
                                // whether correct is true or false.
                                ease.performSoundEffect(CalvevanSoundIds.SUCCESS)
                                pagerState.animateScrollToPage(
                                    pagerState.currentPage + 1,
                                    animationSpec = tween(durationMillis = 400),
                                )
                            }
                        }
                    }
                }
                // Present on both pages of a round. Its countdown uses the pathway limit or the
                // answer limit, depending on round.selectedPath.
                BottomBar(
                    dto = dto,
                    round = round,
                    visible = pagerState.currentPage == currentPage,
                    onTimeout = {
                        vm.timeout()
                        scope.launch {
                            // vm.timeout runs first, then the pager moves one page on from
                            // whatever page is current.
                            pagerState.animateScrollToPage(
                                pagerState.currentPage + 1,
                                animationSpec = tween(durationMillis = 400),
                            )
                        }
                    },
                    canSkip = true,
                    isSkipReady = canGoNext,
                    onSkip = {
                        scope.launch {
                            // skipRound is called inside the launched coroutine, and the scroll
                            // starts only after it returns.
                            vm.skipRound(round)
                            pagerState.animateScrollToPage(
                                pagerState.currentPage + 1,
                                animationSpec = tween(durationMillis = 400),
                            )
                        }
                    },
                    onQuit = onQuit,
                )
            }
        }
    }
}

/**
 * Maps a 0-based round index to its numbered badge. Index 9, and any index outside 0..8, uses the
 * tenth badge.
 */
@Composable
private fun RoundIndicator(roundIndex: Int) {
    val roundIcon = when (roundIndex) {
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
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(
            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_8),
            vertical = dimensionResource(ThemeR.dimen.padding_vertical_8),
        ),
    ) {
        Icon(
            painter = painterResource(id = roundIcon),
            contentDescription = "review tag icon",
            modifier = Modifier.height(dimensionResource(ThemeR.dimen.icon_17)),
            tint = LocalContentColor.current,
        )
    }
}

/**
 * Footer for a round page: a countdown ring on the left, the quit text in the centre and, when
 * allowed, a skip button on the right. It owns the countdown and calls onTimeout when the time
 * runs out.
 */
@Composable
private fun BottomBar(
    dto: DailyChallengeDto?,
    round: DailyChallengeRound,
    visible: Boolean,
    onTimeout: () -> Unit,
    canSkip: Boolean,
    isSkipReady: Boolean,
    onSkip: () -> Unit,
    onQuit: () -> Unit,
) {
    val roundIdx = round.roundIndex
    // Recomputed only when the round index or isSkipReady changes. RoundPager passes canSkip as
    // true, so in practice this follows isSkipReady.
    val showSkip = remember(roundIdx, isSkipReady) {
        canSkip && isSkipReady
    }
    // Countdown fraction, where 1 means full time left and 0 means expired. A new Animatable is
    // made for each round object.
    val progress = remember(round) { Animatable(1f) }
    val scope = rememberCoroutineScope()
    val calvevanHaptics = LocalCalvevanHaptics.current
    val analytics = LocalAnalytics.current
    // Restarts when the page becomes current or stops being current, when the dto arrives, or when
    // the round object changes. A restart, or leaving composition, cancels the running countdown
    // before it reaches onTimeout.
    LaunchedEffect(visible, dto, round) {
        // Pages that are not current leave progress untouched. Their ring is hidden anyway,
        // because visible is checked again when drawing.
        if (visible.not()) {
            return@LaunchedEffect
        }
        // Resets to full before any wait, which also hides the ring until the animation starts
        // moving.
        progress.snapTo(1f)
        // Without limits there is nothing to count down; the effect runs again when dto arrives.
        if (dto == null) return@LaunchedEffect
        // A chosen pathway means this is the answer phase, so the answer limit applies with no
        // initial delay.
        if (round.selectedPath != null) {
            val now = System.currentTimeMillis()
            progress.animateTo(
                0f,
                tween(
                    durationMillis = dto.answerTimeLimitMillis.toInt(),
                    easing = LinearEasing,
                ),
            )
            // If animateTo returned sooner than the limit, the event is logged and the rest of the
            // time is waited out, so onTimeout never fires early. Example: with a 15,000 ms limit
            // and the animation back after 3,000 ms, the code waits 12,000 ms more.
            if (System.currentTimeMillis() - now < dto.answerTimeLimitMillis) {
                analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ANIMATION_BUG)
                delay(dto.answerTimeLimitMillis - (System.currentTimeMillis() - now))
            }
            // Reached only if the coroutine was not cancelled first.
            onTimeout()
            return@LaunchedEffect
        }
        // Pathway phase: the countdown first waits 2,000 ms, the same time PathwaySelection spends
        // on its 1,500 ms intro plus its 500 ms fade-in.
        delay(2_000)
        val now = System.currentTimeMillis()
        progress.animateTo(
            0f,
            tween(
                durationMillis = dto.choosePathwayTimeLimitMillis.toInt(),
                easing = LinearEasing,
            ),
        )
        // Same early-finish guard as in the answer phase, using the pathway limit.
        if (System.currentTimeMillis() - now < dto.choosePathwayTimeLimitMillis) {
            analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ANIMATION_BUG)
            delay(dto.choosePathwayTimeLimitMillis - (System.currentTimeMillis() - now))
        }
        onTimeout()
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_8),
                vertical = dimensionResource(ThemeR.dimen.padding_vertical_8),
            ),
    ) {
        // The ring shows only once progress drops below 1. During the 2-second pathway wait, a
        // spacer of the same height keeps the bar's layout.
        if (visible && dto != null && progress.value < 1f) {
            CalvevanCircularTimeoutIndicator(
                modifier = Modifier
                    .size(dimensionResource(ThemeR.dimen.icon_25))
                    .align(Alignment.CenterStart),
                color = Color.White,
                timeoutSeconds = (if (round.selectedPath == null) {
                    // Whole seconds by integer division: a 15,500 ms limit shows as 15.
                    dto.choosePathwayTimeLimitMillis / 1000
                } else dto.answerTimeLimitMillis / 1000).toInt(),
                trackAlpha = .25f,
                strokeWidth = 3.dp,
                percentComplete = progress.asState(),
            )
        } else {
            Spacer(Modifier.height(dimensionResource(ThemeR.dimen.icon_25)))
        }
        val btnQuitGame = stringResource(id = jallalix.android.util.R.string.btn_quit_game)
        // Cached per scope, haptics and onQuit, so the click lambda is not rebuilt on every
        // recomposition.
        val quitClick: () -> Unit = remember(scope, calvevanHaptics, onQuit) {
            {
                // Haptics run in a coroutine, and onQuit is called straight away without waiting
                // for them.
                scope.launch {
                    calvevanHaptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                }
                onQuit()
            }
        }
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .clickable(onClick = quitClick),
            text = btnQuitGame,
        )
        if (showSkip) {
            val skipClicked: () -> Unit = remember(
                scope,
                calvevanHaptics,
                onSkip
            ) {
                {
                    scope.launch {
                        calvevanHaptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                    }
                    onSkip()
                }
            }
            IconButton(
                onClick = skipClicked,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        CircleShape,
                    ),
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowForward,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Pathway page: plays a round intro animation over the content, then fades in one card per entry
 * in round.dto.pathways. Tapping a card reports its key through onPick.
 */
@Composable
private fun PathwaySelection(
    modifier: Modifier = Modifier,
    round: DailyChallengeRound,
    visible: Boolean,
    onPick: (UUID) -> Unit,
) {
    // Rounds 0 to 8 share one intro; round 9 gets its own composition.
    val anim = if (round.roundIndex < 9) {
        rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_round_animation))
    } else {
        rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_final_round))
    }
    // Shown 1-based, so round index 0 reads as round 1.
    val roundIndex = round.roundIndex + 1
    val roundText = stringResource(R.string.daily_challenge_round, roundIndex)
    // Replaces the text of the layer matched by the path "**", "ROUND" with the localised round
    // title.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.TEXT,
            roundText,
            "**", "ROUND",
        ),
    )

    // Content opacity and intro progress both start at 0. They are remembered without keys, so
    // this page keeps them across recompositions.
    val contentAlpha = remember { Animatable(0f) }
    val animationProgress = remember { Animatable(0f) }

    val calvevanHaptics = LocalCalvevanHaptics.current


    // Runs on each change of visible. When hidden, it returns without resetting anything. When
    // shown, it replays the 1,500 ms intro from zero and only then fades the content in over 500
    // ms.
    LaunchedEffect(visible) {
        if (!visible) return@LaunchedEffect
        contentAlpha.snapTo(0f)
        animationProgress.snapTo(0f)
        animationProgress.animateTo(1f, tween(durationMillis = 1_500))
        contentAlpha.animateTo(1f, tween(durationMillis = 500))
    }

    Box(modifier = modifier) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .alpha(contentAlpha.value)
        ) {
            Text(
                text = roundText,
                style = MaterialTheme.calvevanTypography.h4,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_8)))
            Text(
                text = stringResource(R.string.daily_challenge_pick_pathway),
                style = MaterialTheme.calvevanTypography.h2,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_8)))
            // Cards follow the map's iteration order, and each takes an equal share of the height
            // through weight 1f.
            round.dto.pathways.entries.forEach { entry ->
                Card(
                    shape = MaterialTheme.shapes.large,
                    colors = CardDefaults.cardColors(
                        containerColor = Color.parse(entry.value.baseColor),
                        contentColor = LocalContentColor.current,
                    ),
                    elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp),
                    onClick = remember(animationProgress, calvevanHaptics, onPick, entry) {
                        {
                            // Alpha changes only the drawing, so the transparent cards still
                            // receive taps. Taps are therefore ignored while the intro runs, but
                            // once it ends they count, even during the fade-in.
                            if (animationProgress.isRunning.not()) {
                                calvevanHaptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                                onPick(entry.key)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    Box(Modifier.fillMaxSize()) {
                        // The payload stays null until the cached image URI is available. Until
                        // then the card shows only its base colour and title.
                        val payload: Uri? = rememberCachedImageUri(
                            entry.value.featureImageSquare,
                            MediaSizeDto.MEDIUM,
                        ).value.payload
                        if (payload != null) {
                            Image(
                                modifier = Modifier
                                    .fillMaxSize(),
                                painter = rememberAsyncImagePainter(payload),
                                contentDescription = "Path Feature Image",
                                contentScale = ContentScale.Crop,
                            )
                            // A 60% opaque layer of the pathway colour sits over the photo, under
                            // the white title.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Color.parse(entry.value.baseColor)
                                            .copy(alpha = .6f)
                                    )
                            )
                        }
                        // The emoji, a space, then the pathway title.
                        Text(
                            text = entry.value.emoji + " " + entry.value.title,
                            modifier = Modifier.align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            style = MaterialTheme.calvevanTypography.h3.copy(
                                shadow = Shadow(
                                    color = Color.Black,
                                    offset = Offset(4f, 4f),
                                    blurRadius = 8f,
                                ),
                            ),
                        )
                    }
                }
                Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_24)))
            }
        }
        // The Lottie view is removed only once progress is exactly 1f. A page that has not yet
        // become visible keeps progress at 0 and so still shows the intro's first frame.
        if (animationProgress.value != 1f) {
            LottieAnimation(
                composition = anim.value,
                progress = { animationProgress.value },
                dynamicProperties = dynamicProperties,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.FillWidth ,
            )
        }
    }
}

/**
 * Question page: shows the question for round.selectedPath, with the correct answer and its
 * incorrect ones shuffled into buttons. The first tap locks the page, plays feedback and reports
 * the result through onAnswer after 400 ms.
 */
@Composable
private fun Question(
    modifier: Modifier = Modifier,
    round: DailyChallengeRound,
    onPressed: () -> Unit,
    onAnswer: (Boolean) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val ease = LocalCalvevanSoundEffects.current
    val calvevanHaptics = LocalCalvevanHaptics.current
    val selectedPath = round.selectedPath
    // Nothing renders until a pathway is chosen and round.questions holds content for it.
    if (selectedPath != null) {
        val content = round.questions[selectedPath]
        if (content != null) {
            val selectedPathway = round.getSelectedPathway()
            val review =
                round.reviewEntities.find { it.contentItemId == content.id }
            val questionType = round.chooseQuestionType(content.data)
            // Question text, fixed for each round index. Only binary and multiple choice are
            // handled, and any other type throws. The !! and first() calls need the lists to be
            // non-null and non-empty. Because the key is only the round index, a different
            // questionType later in the same round is not picked up.
            val q = remember(round.roundIndex) {
                when (questionType) {
                    ReviewType.BINARY_CHOICE -> content.data.binaryQuestion!!.first()
                    ReviewType.MULTIPLE_CHOICE -> content.data.multiChoiceQuestion!!.first()
                    else -> {
                        error("This should not happen (correct)!")
                    }
                }
            }
            // Correct answer text; taps are also judged against it by string equality.
            val q2 = remember(round.roundIndex) {
                when (questionType) {
                    ReviewType.BINARY_CHOICE -> content.data.binaryCorrect!!.first()
                    ReviewType.MULTIPLE_CHOICE -> content.data.multiChoiceCorrect!!.first()
                    else -> {
                        error("This should not happen (correct)!")
                    }
                }
            }
            // Binary takes one incorrect answer and multiple choice up to three, so there are two
            // answers, or up to four.
            val q3 = remember(round.roundIndex) {
                when (questionType) {
                    ReviewType.BINARY_CHOICE -> content.data.binaryIncorrect!!.take(1)
                    ReviewType.MULTIPLE_CHOICE -> content
                        .data.multiChoiceIncorrect!!
                        .take(3)
                    else -> {
                        error("This should not happen (incorrect)!")
                    }
                }
            }

            // The badge shows when the review's recall likelihood at this moment is above 0.75. No
            // review means no badge.
            val isRecalling = review?.let { r ->
                r.recallLikelihood(Instant.now()) > 0.75f
            } ?: false

            // Shuffled once per round index, so recompositions keep the same button order.
            val answers = remember(round.roundIndex) { (q3 + q2).shuffled() }

            // Index of the tapped answer, or null before any tap. It is never reset, so one tap
            // locks every button.
            val isCorrect = remember { mutableStateOf<Int?>(null) }
            Box(modifier = modifier) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                ) {
                    Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_32)))

                    // The emoji plus a space, then the title. A missing part becomes empty, so a
                    // null pathway gives an empty heading.
                    val pathwayTitle = (selectedPathway?.emoji?.let { "$it " } ?: "") +
                            (selectedPathway?.title ?: "")

                    Text(
                        text = pathwayTitle,
                        style = MaterialTheme.calvevanTypography.h4,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_24)))
                    Text(
                        text = q,
                        style = MaterialTheme.calvevanTypography.h3,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_32)))
                    // More than two answers get fixed-height pill buttons; two or fewer get
                    // buttons that split the height equally. Example: multiple choice with three
                    // incorrect answers gives four pills, while binary gives two tall buttons.
                    when {
                        answers.size > 2 -> {
                            answers.forEachIndexed { index, a ->
                                val correct = a == q2
                                // After a tap, the tapped button and the correct button are both
                                // highlighted, and only the tapped one is selected. Example:
                                // tapping a wrong index 1 when index 3 is correct colours 1 as
                                // wrong and 3 as correct. Button height is 3.5 times the h4 font
                                // size as returned by spToDp.
                                QuestionButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(
                                            MaterialTheme.calvevanTypography.h4.fontSize
                                                .spToDp() * 3.5f
                                        ),
                                    shape = MaterialTheme.calvevanShapes.pillShape,
                                    text = a,
                                    correct = correct,
                                    onClick = remember(
                                        scope,
                                        index,
                                        a,
                                        q2,
                                        calvevanHaptics,
                                        ease,
                                        onPressed,
                                        onAnswer,
                                    ) {
                                        {
                                            // Only the first tap passes. Recording the index
                                            // before launching blocks a second tap in the same
                                            // frame. Of the two layouts, only this one calls
                                            // onPressed.
                                            if (isCorrect.value == null) {
                                                isCorrect.value = index
                                                onPressed()
                                                scope.launch {
                                                    if (a == q2) {
                                                        calvevanHaptics.performHapticFeedback(
                                                            CalvevanHapticFeedbackType.Confirm,
                                                        )
                                                        ease.performSoundEffect(CalvevanSoundIds.CHIMES)
                                                        // The selection is recorded before launching, so a
                                                        // second tap is blocked at once; it is set again here.
                                                        isCorrect.value = index
                                                        // onAnswer fires 400 ms after the tap, while the
                                                        // highlight is already showing; RoundPager then
                                                        // records the answer and may scroll away.
                                                        delay(400)
                                                        ease.performSoundEffect(CalvevanSoundIds.SUCCESS)
                                                        onAnswer.invoke(true)
                                                    } else {
                                                        calvevanHaptics.performHapticFeedback(
                                                            CalvevanHapticFeedbackType.Reject,
                                                        )
                                                        // A wrong answer in this layout plays the failure
                                                        // sound twice: once at once, and again after the
                                                        // delay.
                                                        ease.performSoundEffect(CalvevanSoundIds.FAILURE)
                                                        isCorrect.value = index
                                                        delay(400)
                                                        ease.performSoundEffect(CalvevanSoundIds.FAILURE)
                                                        onAnswer.invoke(false)
                                                    }
                                                }
                                            }
                                        }
                                    },
                                    highlight = isCorrect.value != null &&
                                            (index == isCorrect.value || correct),
                                    selected = isCorrect.value == index,
                                )
                                Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_24)))
                            }
                            Spacer(modifier = Modifier.weight(.5f))
                        }

                        else -> {
                            answers.forEachIndexed { index, a ->
                                val correct = a == q2
                                // Same tap, highlight and selection rules as above, except that
                                // each button takes an equal weight of the height and onPressed is
                                // never called.
                                QuestionButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f),
                                    shape = MaterialTheme.shapes.medium,
                                    text = a,
                                    correct = correct,
                                    onClick = remember(
                                        index,
                                        scope,
                                        a,
                                        q2,
                                        calvevanHaptics,
                                        ease,
                                        onAnswer,
                                    ) {
                                        {
                                            if (isCorrect.value == null) {
                                                isCorrect.value = index
                                                scope.launch {
                                                    if (a == q2) {
                                                        calvevanHaptics.performHapticFeedback(
                                                            CalvevanHapticFeedbackType.Confirm,
                                                        )
                                                        ease.performSoundEffect(CalvevanSoundIds.CHIMES)
                                                        delay(400)
                                                        ease.performSoundEffect(CalvevanSoundIds.SUCCESS)
                                                        onAnswer.invoke(true)
                                                    } else {
                                                        calvevanHaptics.performHapticFeedback(
                                                            CalvevanHapticFeedbackType.Reject,
                                                        )
                                                        // A wrong answer in this layout plays the failure
                                                        // sound only once, before the delay.
                                                        ease.performSoundEffect(CalvevanSoundIds.FAILURE)
                                                        delay(400)
                                                        onAnswer.invoke(false)
                                                    }
                                                }
                                            }
                                        }
                                    },
                                    highlight = isCorrect.value != null &&
                                            (index == isCorrect.value || correct),
                                    selected = isCorrect.value == index,
                                )
                                Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_24)))
                            }
                            Spacer(modifier = Modifier.weight(2f))
                        }
                    }
                }
                // Shield badge in the top end corner, drawn only for a recalled item whose pathway
                // is known.
                if (isRecalling && selectedPathway != null) {
                    val pt = selectedPathway
                    Canvas(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(
                                width = dimensionResource(ThemeR.dimen.icon_29),
                                height = dimensionResource(ThemeR.dimen.icon_29) *
                                        ShieldCanvas.shieldAspectRatioNoPadding,
                            ),
                    ) {
                        // Layers are sized from the canvas height, largest first: a white shadow
                        // at 30% alpha at full height, the pathway colour at 80%, and a white plus
                        // at 60%.
                        val height = size.height
                        with(ShieldCanvas) {
                            shadow(
                                drawScope = this@Canvas,
                                brush = SolidColor(Color.White),
                                width = height,
                                alpha = .3f,
                            )
                            // A pathway colour that cannot be parsed falls back to the default
                            // path colour.
                            solid(
                                drawScope = this@Canvas,
                                brush = SolidColor(
                                    Color.parse(
                                        pt.baseColor,
                                        fallback = DefaultColorTokens.DefaultPathColor,
                                    ),
                                ),
                                width = height * .8f,
                            )
                            plus(
                                drawScope = this@Canvas,
                                brush = SolidColor(Color.White),
                                width = height * .6f,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Answer button whose container colour animates when highlight turns on: the correct token, the
 * wrong token, or the default purple otherwise. Stars play only when the button is highlighted,
 * correct and selected, which means the player tapped the right answer.
 */
@Composable
private fun QuestionButton(
    modifier: Modifier,
    shape: Shape,
    text: String,
    correct: Boolean,
    onClick: () -> Unit,
    highlight: Boolean,
    selected: Boolean,
) {
    val anim = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_match_question_correct_stars))
    val animSmall = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_match_question_correct_stars_small))
    // The transition is driven by highlight alone. The colour lambda also reads correct, which
    // sets which token a highlighted button takes.
    val transition = updateTransition(highlight)
    val color by transition.animateColor(
        label = "color",
        transitionSpec = { tween() }
    ) { highlight ->
        when {
            highlight && correct -> ReviewColorTokens.MatchQuestionCorrectColor
            highlight && correct.not() -> ReviewColorTokens.MatchQuestionWrongColor
            else -> Color(96, 63, 216)
        }
    }
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = color,
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 3.dp),
    ) {
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(CalvevanButtonDefaults.contentPaddingMedium)){
            Spacer(Modifier.fillMaxSize())
            // Text is centred over the full padded area, with AutoResizeText given the h4 style as
            // its starting size.
            AutoResizeText(
                text = AnnotatedString(text),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                style = MaterialTheme.calvevanTypography.h4,
                textAlign = TextAlign.Center,
            )
            if (highlight && correct && selected) {
                // The larger stars sit in the top end corner at 18% of the width. The smaller ones
                // sit in the bottom start corner at 15% and play a single iteration.
                LottieAnimation(
                    composition = anim.value,
                    isPlaying = true,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth(.18f)
                        .aspectRatio(1f)
                        .align(Alignment.TopEnd),
                )
                LottieAnimation(
                    composition = animSmall.value,
                    contentScale = ContentScale.FillWidth,
                    iterations = 1,
                    modifier = Modifier
                        .fillMaxWidth(.15f)
                        .aspectRatio(1f)
                        .align(Alignment.BottomStart),
                )
            }
        }
    }
}

/**
 * Gradient per band of rounds: indices 0–2, 3–5, 6–8 and 9 each get their own pair of colours, and
 * any other index reuses the first pair. The result is remembered without a key, so the brush
 * chosen at first composition stays, even if roundIndex later changes at the same call site.
 */
@Composable
private fun rememberBackground(roundIndex: Int): Brush = remember {
    when (roundIndex) {
        in 0..2 -> Brush.verticalGradient(
            listOf(
                Color(164, 155, 234),
                Color(63, 182, 255),
            ),
        )

        in 3..5 -> Brush.verticalGradient(
            listOf(
                Color(132, 118, 238),
                Color(32, 164, 244),
            ),
        )

        in 6..8 -> Brush.verticalGradient(
            listOf(
                Color(100, 84, 230),
                Color(5, 136, 216),
            ),
        )

        9 -> Brush.verticalGradient(
            listOf(
                Color(69, 51, 208),
                Color(0, 102, 164),
            ),
        )

        else -> {
            // Default background
            Brush.verticalGradient(
                listOf(
                    Color(164, 155, 234),
                    Color(63, 182, 255),
                ),
            )
        }
    }
}
