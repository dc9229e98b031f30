/*
 * Shows the daily challenge result and builds a copyable emoji summary of the run. ResultScreen
 * reads timeout, pathways, account, challenge, exp20Active and stampCount from the Hilt-provided
 * DailyChallengeViewModel as Compose state, then picks one of four private screens: the timeout
 * screen first, otherwise one chosen by score. Each screen plays its own sound once per result and
 * draws its Lottie animation inside ResultBackground, and it passes the same back, reset and
 * leaderboard callbacks further down. JourneyWidget renders the list built by
 * rememberEmojisFromUUIDs, copies it to the clipboard and opens the leaderboard, which the caller
 * may mark as locked.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import java.util.UUID
import jallalix.android.util.R as uiR
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.theme.R as themeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Entry point for the result route. The three callbacks leave the screen, open the leaderboard for
 * a challenge id, or explain why the leaderboard is locked. The reset and leaderboard lambdas
 * built below all go through challenge?.challengeId?.let, so they do nothing until the challenge
 * has loaded.
 */
@Composable
fun ResultScreen(
    back: () -> Unit,
    leaderboard: (UUID) -> Unit,
    showLeaderboardLockedExplanation: () -> Unit,
) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, so the same
    // instance and its flows survive recomposition.
    val model = hiltViewModel<DailyChallengeViewModel>()
    // timeout and pathways use the no-argument collectAsState, which exists only for StateFlow, so
    // they start from the view model's current value rather than a placeholder.
    val timeout by model.timeout.collectAsState()
    val pathways by model.pathways.collectAsState()
    // The remaining flows are collected with explicit initial values. Until they emit, the first
    // frames render with no handle, no challenge, exp20Active false and a stamp count of 0, which
    // means an unlocked leaderboard.
    val account by model.account.collectAsState(initial = null)
    val challenge by model
        .observeChallenge()
        .collectAsState(initial = null)
    val exp20Active by model.exp20Active.collectAsState(initial = false)
    val stampCount by model.stampCount.collectAsState(initial = 0)
    // The handle is null while the account is loading or when it has no active handle. Each
    // subtitle then receives an empty argument.
    val handle = account?.activeHandle
    // With no challenge yet, these default to an empty result list, score 0 and not skipped, so
    // every screen can render before data arrives.
    val result = challenge?.result.orEmpty()
    val score = challenge?.score ?: 0
    val skipped = challenge?.skipped ?: false
    // The leaderboard is locked only while exp20Active is true and fewer than 7 stamps exist. With
    // exp20Active and 6 stamps it is locked; with 7 it is unlocked; with exp20Active false it is
    // never locked, whatever the stamp count.
    val leaderboardLocked = exp20Active && stampCount < 7

    // A timeout takes precedence over the score, so a timed-out run shows TimeoutScreen even with
    // score 10 or 11.
    if (timeout) {
        TimeoutScreen(
            userName = handle,
            result = result,
            pathways = pathways,
            score = score,
            usedSkip = skipped,
            onClose = back,
            onReset = { challenge?.challengeId?.let { model.reset(it) } },
            onLeaderboard = { challenge?.challengeId?.let(leaderboard) },
            leaderboardLocked = leaderboardLocked,
            onLeaderboardLockedExplanation = showLeaderboardLockedExplanation,
        )
    } else {
        // Branches on the raw nullable score, not the defaulted one. 11 selects DiamondCrownScreen
        // and 10 selects GoldCrownScreen. Any other value, including null before the challenge
        // loads, selects UnluckyDuckyScreen.
        when (challenge?.score) {
            11 -> DiamondCrownScreen(
                userName = handle,
                result = result,
                pathways = pathways,
                score = score,
                usedSkip = skipped,
                onClose = back,
                onReset = { challenge?.challengeId?.let { model.reset(it) } },
                onLeaderboard = { challenge?.challengeId?.let(leaderboard) },
                leaderboardLocked = leaderboardLocked,
                onLeaderboardLockedExplanation = showLeaderboardLockedExplanation,
            )

            10 -> GoldCrownScreen(
                userName = handle,
                result = result,
                pathways = pathways,
                score = score,
                usedSkip = skipped,
                onClose = back,
                onReset = { challenge?.challengeId?.let { model.reset(it) } },
                onLeaderboard = { challenge?.challengeId?.let(leaderboard) },
                leaderboardLocked = leaderboardLocked,
                onLeaderboardLockedExplanation = showLeaderboardLockedExplanation,
            )

            else -> UnluckyDuckyScreen(
                result = result,
                pathways = pathways,
                score = score,
                usedSkip = skipped,
                failedAt = challenge?.failedAt,
                onClose = back,
                onReset = { challenge?.challengeId?.let { model.reset(it) } },
                onLeaderboard = { challenge?.challengeId?.let(leaderboard) },
                leaderboardLocked = leaderboardLocked,
                onLeaderboardLockedExplanation = showLeaderboardLockedExplanation,
            )
        }
    }
}

/**
 * Result screen for a timed-out run. It shows a title, a subtitle that can include the user's
 * handle, the alarm animation and the journey widget with the leaderboard button.
 */
@Composable
private fun TimeoutScreen(
    userName: String?,
    result: @JvmSuppressWildcards List<UUID?>,
    pathways: Map<UUID, PathwayDataContentDto>,
    score: Int,
    usedSkip: Boolean,
    onClose: () -> Unit,
    onReset: () -> Unit,
    onLeaderboard: () -> Unit,
    leaderboardLocked: Boolean,
    onLeaderboardLockedExplanation: () -> Unit,
) {
    // rememberLottieComposition loads the raw animation asynchronously. Until it resolves, the
    // delegated composition is null and LottieAnimation draws nothing.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_alarm_clock))

    // The sound player is read here during composition because a composition local cannot be read
    // inside the LaunchedEffect block.
    val soundEffects = LocalCalvevanSoundEffects.current
    // Keyed on result, so the sound plays when the screen enters composition and again only when
    // the result list changes, not on every recomposition.
    LaunchedEffect(result) {
        soundEffects.performSoundEffect(CalvevanSoundIds.TIMEOUT)
    }

    // ResultBackground supplies the gradient and the back-to-map control, and this screen keeps
    // its default colors.
    ResultBackground(
        onClose = onClose,
        onReset = onReset,
    ) {
        // weight(1f) works here because the content lambda runs in ResultBackground's ColumnScope.
        // It gives this column the height left above the back control.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(themeR.dimen.padding_horizontal_24))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_32)))

            Spacer(modifier = Modifier.weight(0.5f))

            Text(
                text = stringResource(R.string.daily_challenge_result_timeout_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_24)))

            // With a handle, the format argument is the handle with a leading space (handle "abc"
            // becomes " abc"). With no handle the argument is empty, so no stray space is
            // inserted.
            Text(
                text = stringResource(
                    R.string.daily_challenge_result_timeout_subtitle,
                    userName?.let { " $it" }.orEmpty(),
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p3,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_32)))

            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                isPlaying = true,
                contentScale = ContentScale.Fit,
            )

            // The emoji list is rebuilt from the same four values ResultScreen passed in, so every
            // screen shares one summary format.
            JourneyWidget(
                emojis = rememberEmojisFromStrings(
                    pathways = pathways,
                    score = score,
                    usedSkip = usedSkip,
                    result = result,
                ),
                leaderboardLocked = leaderboardLocked,
                showLeaderboardButton = true,
                showLeaderboard = onLeaderboard,
                leaderBoardLockedExplanation = onLeaderboardLockedExplanation,
            )

            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Shown for every non-timeout result whose score is neither 10 nor 11. Beyond the shared layout,
 * it can name the pathway where the run stopped.
 */
@Composable
private fun UnluckyDuckyScreen(
    result: @JvmSuppressWildcards List<UUID?>,
    pathways: Map<UUID, PathwayDataContentDto>,
    score: Int,
    usedSkip: Boolean,
    failedAt: UUID?,
    onClose: () -> Unit,
    onReset: () -> Unit,
    onLeaderboard: () -> Unit,
    leaderboardLocked: Boolean,
    onLeaderboardLockedExplanation: () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_duck))

    val soundEffects = LocalCalvevanSoundEffects.current
    // Follows the same once-per-result sound rule as the timeout screen, with this screen's own
    // sound id.
    LaunchedEffect(result) {
        soundEffects.performSoundEffect(CalvevanSoundIds.DUCK_QUACK)
    }

    ResultBackground(
        onClose = onClose,
        onReset = onReset,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(themeR.dimen.padding_horizontal_24))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_32)))

            Spacer(modifier = Modifier.weight(0.5f))

            Text(
                text = stringResource(R.string.daily_challenge_result_ducky_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_24)))

            Text(
                text = stringResource(R.string.daily_challenge_result_ducky_subtitle),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p3,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_8)))

            // A pathway title appears only when failedAt is set and that id exists in pathways. An
            // id missing from the map shows nothing here.
            if (failedAt != null) {
                pathways[failedAt]?.let { pathway ->
                    stringResource(
                        R.string.daily_challenge_result_ducky_pathway_link,
                        pathway.title,
                    )

                    Text(
                        text = pathway.title,
                        modifier = Modifier
                            .clickable { },
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.p2,
                    )
                }
            }

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_32)))

            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                isPlaying = true,
                contentScale = ContentScale.Fit,
            )

            JourneyWidget(
                emojis = rememberEmojisFromStrings(
                    pathways = pathways,
                    score = score,
                    usedSkip = usedSkip,
                    result = result
                ),
                leaderboardLocked = leaderboardLocked,
                showLeaderboardButton = true,
                showLeaderboard = onLeaderboard,
                leaderBoardLockedExplanation = onLeaderboardLockedExplanation,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_24)))

            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Shown for score 11. It passes its own fixed gradient pair to ResultBackground; otherwise it
 * follows the same sound, animation and journey layout as the other screens.
 */
@Composable
private fun DiamondCrownScreen(
    userName: String?,
    result: @JvmSuppressWildcards List<UUID?>,
    pathways: Map<UUID, PathwayDataContentDto>,
    score: Int,
    usedSkip: Boolean,
    onClose: () -> Unit,
    onReset: () -> Unit,
    onLeaderboard: () -> Unit,
    leaderboardLocked: Boolean,
    onLeaderboardLockedExplanation: () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_diamond_crown))

    val soundEffects = LocalCalvevanSoundEffects.current
    LaunchedEffect(result) {
        soundEffects.performSoundEffect(CalvevanSoundIds.FANFARE_1)
    }

    // DiamondCrownScreen and GoldCrownScreen pass the same two colors and play the same sound id,
    // so their titles, subtitles and animations are what tell them apart.
    ResultBackground(
        onClose = onClose,
        onReset = onReset,
        startColor = Color(0xFF4533D0),
        endColor = Color(0xFF0066A4),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(themeR.dimen.padding_horizontal_24))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_32)))

            Spacer(modifier = Modifier.weight(0.5f))

            Text(
                text = stringResource(R.string.daily_challenge_result_diamond_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_24)))

            // Unlike the timeout subtitle, the handle is followed by a space instead of preceded
            // by one: "abc" becomes "abc ". A missing handle still gives an empty argument.
            Text(
                text = stringResource(
                    R.string.daily_challenge_result_diamond_subtitle,
                    userName?.let { "$it " }.orEmpty(),
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p3,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_32)))

            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                isPlaying = true,
                contentScale = ContentScale.Fit,
            )

            JourneyWidget(
                emojis = rememberEmojisFromStrings(
                    pathways = pathways,
                    score = score,
                    usedSkip = usedSkip,
                    result = result
                ),
                leaderboardLocked = leaderboardLocked,
                showLeaderboardButton = true,
                showLeaderboard = onLeaderboard,
                leaderBoardLockedExplanation = onLeaderboardLockedExplanation,
            )

            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Shown for score 10. It mirrors DiamondCrownScreen with its own title, subtitle and animation.
 */
@Composable
private fun GoldCrownScreen(
    userName: String?,
    result: @JvmSuppressWildcards List<UUID?>,
    pathways: Map<UUID, PathwayDataContentDto>,
    score: Int,
    usedSkip: Boolean,
    onClose: () -> Unit,
    onReset: () -> Unit,
    onLeaderboard: () -> Unit,
    leaderboardLocked: Boolean,
    onLeaderboardLockedExplanation: () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_gold_crown))

    val soundEffects = LocalCalvevanSoundEffects.current
    LaunchedEffect(result) {
        soundEffects.performSoundEffect(CalvevanSoundIds.FANFARE_1)
    }

    ResultBackground(
        onClose = onClose,
        onReset = onReset,
        startColor = Color(0xFF4533D0),
        endColor = Color(0xFF0066A4),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(themeR.dimen.padding_vertical_24))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_32)))

            Spacer(modifier = Modifier.weight(0.5f))

            Text(
                text = stringResource(R.string.daily_challenge_result_gold_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_horizontal_24)))

            Text(
                text = stringResource(
                    R.string.daily_challenge_result_gold_subtitle,
                    userName?.let { "$it " }.orEmpty(),
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p3,
            )

            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_32)))

            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                isPlaying = true,
                contentScale = ContentScale.Fit,
            )

            JourneyWidget(
                emojis = rememberEmojisFromStrings(
                    pathways = pathways,
                    score = score,
                    usedSkip = usedSkip,
                    result = result
                ),
                leaderboardLocked = leaderboardLocked,
                showLeaderboardButton = true,
                showLeaderboard = onLeaderboard,
                leaderBoardLockedExplanation = onLeaderboardLockedExplanation,
            )

            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Full-screen gradient container that stacks the caller's content above a back-to-map text
 * control. Tapping that control calls onClose, and long-pressing it calls onReset.
 */
@Composable
private fun ResultBackground(
    onClose: () -> Unit,
    onReset: () -> Unit,
    startColor: Color = Color(0xFFA49BEA),
    endColor: Color = Color(0xFF3FB6FF),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The background is applied before systemBarsPadding, so the gradient extends under the status
    // and navigation bars while the content stays inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        startColor,
                        endColor,
                    )
                )
            )
            .systemBarsPadding()
            .padding(bottom = dimensionResource(themeR.dimen.padding_vertical_8)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Provides white as the content color for everything inside. Text, Icon and
        // JourneyWidget's outlined leaderboard button read it through LocalContentColor.
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            // The content is emitted first, so the back control always sits at the bottom of the
            // column.
            content()

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(themeR.dimen.padding_horizontal_8),
                        vertical = dimensionResource(themeR.dimen.padding_vertical_8),
                    )
                    .padding(bottom = dimensionResource(themeR.dimen.padding_vertical_8)),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(uiR.string.btn_back_to_map),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .pointerInput(true) {
                            // pointerInput is keyed on a constant, so the gesture detector starts
                            // once and is not restarted on recomposition. detectTapGestures
                            // separates a long press from a tap, so a long press calls only
                            // onReset and never onClose as well.
                            detectTapGestures(
                                onLongPress = {
                                    onReset()
                                },
                                onTap = {
                                    onClose()
                                },
                            )
                        },
                )
            }
        }
    }
}

/**
 * Shows the emoji journey in a tinted row, with an optional copy button and an optional
 * leaderboard button. Long-pressing the row and pressing the copy button both put the same joined
 * string on the clipboard and log DAILY_CHALLENGE_SHARE.
 */
@Composable
fun JourneyWidget(
    modifier: Modifier = Modifier,
    emojis: List<String>,
    leaderboardLocked: Boolean,
    showCopy: Boolean = true,
    showLeaderboardButton: Boolean,
    showLeaderboard: () -> Unit,
    leaderBoardLockedExplanation: () -> Unit,
) {
    // Clipboard, haptics and analytics are captured here, outside the gesture and click lambdas,
    // because composition locals can only be read during composition.
    val clipboard = LocalClipboardManager.current
    val haptics = LocalCalvevanHaptics.current
    val analytics = LocalAnalytics.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.daily_challenge_journey_header),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p3,
        )

        // The outer padding comes before the gesture and background modifiers, so the touch area
        // and the tint both sit inside it. The final padding adds inner space within the tint.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(themeR.dimen.padding_vertical_8),
                    bottom = dimensionResource(themeR.dimen.padding_vertical_24)
                )
                .then(
                    with(clipboard) {
                        // with(clipboard) lets the setText call below resolve to the clipboard
                        // manager. The key is emojis, so the detector restarts when the list
                        // changes; without that key, a long press would keep copying the list
                        // captured first.
                        Modifier.pointerInput(emojis) {
                            detectTapGestures(
                                onLongPress = {
                                    haptics.performHapticFeedback(
                                        hapticFeedbackType = CalvevanHapticFeedbackType.LongPress
                                    )
                                    setText(AnnotatedString(emojis.joinToString("")))
                                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_SHARE)
                                }
                            )
                        }
                    }
                )
                .background(Color.White.copy(alpha = 0.25f), MaterialTheme.shapes.medium)
                .padding(vertical = dimensionResource(themeR.dimen.padding_vertical_8)),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Renders the same joined string that gets copied, so the text on screen always
            // matches the clipboard text.
            AutoResizeText(
                modifier = Modifier.height(dimensionResource(themeR.dimen.widget_tiny)),
                text = AnnotatedString(emojis.joinToString("")),
                style = MaterialTheme.calvevanTypography.h4,
            )
        }

        // showCopy defaults to true and no call in this file overrides it, so every result screen
        // shows the copy button. Unlike the long press, this path gives no haptic feedback.
        if (showCopy) {
            CalvevanStandardButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    clipboard.setText(AnnotatedString(emojis.joinToString("")))
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_SHARE)
                },
                text = stringResource(uiR.string.btn_copy_journey),
                startIcon = {
                    Icon(
                        painter = painterResource(themeR.drawable.ic_copy),
                        contentDescription = null,
                    )
                },
            )
        }

        // The spacer and the button are both skipped when showLeaderboardButton is false; each
        // screen in this file passes true.
        if (showLeaderboardButton) {
            Spacer(modifier = Modifier.height(dimensionResource(themeR.dimen.padding_vertical_8)))

            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // The locked state is not passed to the button as a flag. Instead, the click is
                // routed to the explanation callback while locked and to showLeaderboard
                // otherwise.
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        if (leaderboardLocked) {
                            leaderBoardLockedExplanation()
                        } else {
                            showLeaderboard()
                        }
                    },
                    text = stringResource(uiR.string.btn_leaderboard),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = LocalContentColor.current,
                        disabledContentColor = LocalContentColor.current.copy(alpha = 0.38f),
                    ),
                    border = CalvevanButtonDefaults.outlineBorder(
                        disabledColor = LocalContentColor.current.copy(alpha = 0.38F),
                        color = LocalContentColor.current,
                    )
                )

                // The lock icon comes after the button in the same Box, so it is drawn over the
                // button's top-end corner.
                if (leaderboardLocked) {
                    Icon(
                        painter = painterResource(themeR.drawable.ic_lock),
                        contentDescription = "Lock",
                        modifier = Modifier
                            .size(dimensionResource(themeR.dimen.icon_14))
                            .align(Alignment.TopEnd),
                        tint = MaterialTheme.calvevanColorScheme.negativeColor,
                    )
                }
            }
        }
    }
}

/**
 * Builds the shareable emoji sequence in this order: a fixed lead marker, a token for the score,
 * an extra marker when the score is 0, one token per result entry, then closing markers for a
 * result of exactly ten entries. remember recomputes the list only when score, result or pathways
 * change.
 */
@Composable
fun rememberEmojisFromUUIDs(
    pathways: Map<UUID, PathwayDataContentDto>,
    score: Int,
    usedSkip: Boolean,
    result: @JvmSuppressWildcards List<UUID?>,
) = remember(score, result, pathways) {
    // Example: score 2 and result [a, null, x], where a is in pathways and x is not, gives five
    // strings: the lead marker, the token for 2, a's emoji, the skip marker and the fallback
    // string. There is no zero marker, and no closing markers because the size is 3.
    buildList {
        add("\uD83D\uDC19")
        // Scores 0 through 9 each map to their own fixed string. Every other value, including 10,
        // 11 or a negative score, takes the else string.
        add(
            when (score) {
                0 -> "0\uFE0F\u20E3"
                1 -> "1\uFE0F\u20E3"
                2 -> "2\uFE0F\u20E3"
                3 -> "3\uFE0F\u20E3"
                4 -> "4\uFE0F\u20E3"
                5 -> "5\uFE0F\u20E3"
                6 -> "6\uFE0F\u20E3"
                7 -> "7\uFE0F\u20E3"
                8 -> "8\uFE0F\u20E3"
                9 -> "9\uFE0F\u20E3"
                else -> "\uD83D\uDD1F"
            }
        )

        // A zero score adds one more marker directly after the score token.
        if (score == 0) {
            add("\uD83E\uDD86")
        }

        // A null entry marks a skipped step; unknown pathways fall back to a question mark
        addAll(
            result
                .map { pathwayId ->
                    runCatching {
                        // For a pathway id missing from the map, !! throws inside runCatching.
                        // getOrNull turns that into null and the elvis operator supplies the
                        // fallback string, which is also used for a null from anywhere else in the
                        // lookup.
                        when (pathwayId) {
                            null -> "\u23E9"
                            else -> pathways[pathwayId]!!.emoji
                        }
                    }.getOrNull() ?: "\u2753"
                }
        )

        // The closing markers depend on the result length, not on the score. Exactly 10 entries
        // adds one marker, plus a second only when usedSkip is false; 9 or 11 entries add neither.
        if (result.size == 10) {
            add("\uD83D\uDC51")

            if (!usedSkip) {
                add("\uD83D\uDC8E")
            }
        }
    }
}

/**
 * Delegates unchanged to rememberEmojisFromUUIDs with the same four arguments, so both functions
 * return identical lists for the same input.
 */
@Composable
fun rememberEmojisFromStrings(
    pathways: Map<UUID, PathwayDataContentDto>,
    score: Int,
    usedSkip: Boolean,
    result: @JvmSuppressWildcards List<UUID?>,
) = rememberEmojisFromUUIDs(
    pathways = pathways,
    score = score,
    usedSkip = usedSkip,
    result = result,
)
