/*
 * Renders one page of a daily-challenge round pager, covering both its pathway step and its
 * question step, with a skip animation drawn over it. The class holds the page's inputs, and its
 * composable invoke chooses the content by page parity and wires each callback to a coroutine on
 * the shared scope. disableButtons is shared state: the question's onSkip sets it, and the
 * bottom-bar skip then does nothing. Skip progress and the skip Lottie composition are remembered
 * per page, so each page starts with a fresh animation state.
 */
package xyz.calvevan.components.challenge

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import xyz.calvevan.data.content.DailyChallengeRound
import xyz.calvevan.dto2.challenge.DailyChallengeDto
import xyz.calvevan.theme.R
import xyz.calvevan.ui.challenge.DailyChallengeScreen
import xyz.calvevan.util.sound.CalvevanSoundEffects

/**
 * Holds the inputs for one pager page and is called like a function from inside a Column; screen,
 * challengeDto and hasSkip are State objects, so reading them during composition recomposes this
 * page when they change.
 */
internal class RoundPagerContent(
    private val page: Int,
    private val background: Brush,
    private val round: DailyChallengeRound,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val viewModel: DailyChallengeViewModel,
    private val disableButtons: MutableState<Boolean>,
    private val challengeDto: State<DailyChallengeDto>,
    private val screen: State<DailyChallengeScreen>,
    private val hasSkip: State<Boolean>,
    private val sounds: CalvevanSoundEffects,
    private val skipAnimation: LottieCompositionResult,
    private val onQuit: () -> Unit,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Keyed on page so that changing the page index discards the old progress and restarts at
        // 0.
        val skipAnimationProgress = remember(page) { Animatable(0f) }
        // Starts null, so the Lottie overlay below is drawn only after something sets this value.
        val skipLottie = remember(page) { mutableStateOf<LottieComposition?>(null) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(background),
            contentAlignment = Alignment.TopStart,
        ) {
            // Alpha is 1 - 3p, floored at 0: p = 0.2 gives 0.4, and any p of 1/3 or more leaves
            // the round fully invisible while the overlay keeps playing.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    // Fades the round out during the first third of the skip animation.
                    .alpha(alpha = (1f - skipAnimationProgress.value * 3).coerceAtLeast(0f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                RoundIndicator(page = round.roundIndex)

                // Even pages pick a pathway, odd pages show the question.
                if (page % 2 == 0) {
                    // Remembered with every captured value as a key, so a new lambda is built only
                    // when one of them changes.
                    val onPathwaySelected: (UUID) -> Unit = remember(scope, viewModel, round, pagerState, page) {
                        { pathway: UUID ->
                            scope.launch {
                                selectPathway(
                                    viewModel = viewModel,
                                    round = round,
                                    pathway = pathway,
                                    pagerState = pagerState,
                                    index = page,
                                )
                            }
                        }
                    }
                    // The boost is shown only on the page the pager is currently settled on, so
                    // neighbouring pages that are partly visible hide it.
                    PathwaySelection(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                                vertical = dimensionResource(R.dimen.padding_vertical_24),
                            ),
                        round = round,
                        onPathwaySelected = onPathwaySelected,
                        showBoost = pagerState.currentPage == page,
                    )
                } else {
                    // Toggles arriving while the skip animation is running are dropped, so the
                    // skip choice cannot change mid-animation.
                    val onSkipToggle = remember(skipAnimationProgress, scope, viewModel, round, pagerState, page) {
                        { checked: Boolean ->
                            if (!skipAnimationProgress.isRunning) {
                                scope.launch {
                                    selectSkip(
                                        viewModel = viewModel,
                                        round = round,
                                        checked = checked,
                                        pagerState = pagerState,
                                        index = page,
                                    )
                                }
                            }
                        }
                    }
                    // Only disables buttons; because the bottom bar's onSkip checks this flag
                    // first, calling this makes any later bottom-bar skip on this page do nothing.
                    val onSkip = remember(disableButtons) {
                        { disableButtons.value = true }
                    }
                    Question(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.padding_vertical_24))
                            .padding(horizontal = dimensionResource(R.dimen.padding_vertical_24)),
                        round = round,
                        onSkipToggle = onSkipToggle,
                        onSkip = onSkip,
                    )
                }

                // isPlaying needs two conditions: the screen must be PLAYING and this page must be
                // current. An off-screen page in the PLAYING state reports false.
                BottomBar(
                    challengeDto = challengeDto.value,
                    round = round,
                    isPlaying = screen.value == DailyChallengeScreen.PLAYING &&
                        pagerState.currentPage == page,
                    fetchSkipChoices = remember(viewModel) { viewModel::fetchSkipChoices },
                    hasSkip = hasSkip.value,
                    showSkipButton = page % 2 != 0,
                    onSkip = remember(scope, sounds, disableButtons, viewModel, round, skipLottie, skipAnimation, skipAnimationProgress, pagerState, page) {
                        {
                            // Guards against skipping after buttons are disabled; the flag is
                            // never reset here.
                            if (!disableButtons.value) {
                                // The round is marked skipped synchronously, before the sound and
                                // the animation start on the scope.
                                viewModel.skipRound(round = round)
                                // The sound runs in its own coroutine, so the animation launch
                                // below is not delayed by playback.
                                scope.async { sounds.playSkipSound() }
                                scope.launch {
                                    animateSkip(
                                        skipLottie = skipLottie,
                                        skipAnimationProgress = skipAnimationProgress,
                                        pagerState = pagerState,
                                        index = page,
                                        skipAnimation = skipAnimation,
                                    )
                                }
                            }
                        }
                    },
                    onBoost = onQuit,
                )
            }
            // The overlay sits in the Box rather than the Column, so the Column's alpha fade does
            // not apply to it and it stays fully visible while the round fades.
            skipLottie.value?.let { lottieComposition ->
                val progress = remember(skipAnimationProgress) { { skipAnimationProgress.value } }
                LottieAnimation(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    composition = lottieComposition,
                    progress = progress,
                    contentScale = ContentScale.FillWidth,
                    clipToCompositionBounds = true,
                )
            }
        }
    }
}
