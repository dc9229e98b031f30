/*
 * Shows the screen at the end of a daily challenge and builds the shareable line of result glyphs.
 * ResultScreen reads the timeout flag, pathways, user and challenge from DailyChallengeViewModel
 * and picks one of four screens. Each screen plays a sound once per result list, then shows a
 * title, a Lottie, and a JourneyWidget built from the challenge result. All four wrap their
 * content in ResultBackground, whose home text closes on a tap and resets then closes on a double
 * tap. rememberEmojisFromStrings parses the stored result strings into UUIDs, and
 * rememberEmojisFromUUIDs turns score, pathways and results into the list of glyphs.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CopyAll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.NavActions
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.ui.theme.whiteTransparent25
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.partStyled
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Icon lambda with a RowScope receiver; it takes the modifier to apply as its argument.
 */
internal val copyEmojisIcon: @Composable RowScope.(Modifier) -> Unit = {
        Icon(
            imageVector = Icons.Default.CopyAll,
            contentDescription = "copy emojis",
            modifier = it
        )
    }

/**
 * The branch order matters: a timeout wins over any score, then a score of 11 shows the diamond
 * screen and 10 the gold screen. Every other score, and a missing challenge, gets the duck screen.
 * Missing values fall back to an empty result, a score of 0 and no skip.
 */
@Composable
fun ResultScreen(navActions: NavActions) {
    val viewModel: DailyChallengeViewModel = hiltViewModel()

    val timeout by viewModel.timeout.collectAsState()
    val pathways by viewModel.pathways.collectAsState()
    val user by viewModel.user.collectAsState(initial = null)
    val challenge by viewModel.dailyChallenge.collectAsState(initial = null)

    val userName = user?.handle
    val result = challenge?.result ?: emptyList()
    val score = challenge?.score ?: 0
    val skipped = challenge?.skipped ?: false
    val onClose = { navActions.navigateToHome() }
    // Reset and the leaderboard both need a challenge id; without one, both lambdas do nothing.
    val onReset: () -> Unit = { challenge?.challengeId?.let { viewModel.reset(it) } }
    val showLeaderboard: () -> Unit =
        { challenge?.challengeId?.let { navActions.navigateToChallengeLeaderboard(it) } }

    val onPathClick = { pathId: UUID ->
        navActions.navigateHomeWithPathOpen(pathId)
    }

    when {
        timeout -> {
            TimeoutScreen(
                userName = userName,
                result = result,
                pathways = pathways,
                score = score,
                usedSkip = skipped,
                onClose = onClose,
                onReset = onReset,
                showLeaderboard = showLeaderboard,
            )
        }

        // The comparison is made on the nullable challenge, so a null challenge never matches and
        // falls through to the last branch.
        challenge?.score == 11 -> {
            DiamondCrownScreen(
                userName = userName,
                result = result,
                pathways = pathways,
                score = score,
                usedSkip = skipped,
                onClose = onClose,
                onReset = onReset,
                showLeaderboard = showLeaderboard,
            )
        }

        challenge?.score == 10 -> {
            GoldCrownScreen(
                userName = userName,
                result = result,
                pathways = pathways,
                score = score,
                usedSkip = skipped,
                onClose = onClose,
                onReset = onReset,
                showLeaderboard = showLeaderboard,
            )
        }

        else -> {
            UnluckyDuckyScreen(
                userName = userName,
                result = result,
                pathways = pathways,
                score = score,
                usedSkip = skipped,
                failedAtPath = challenge?.failedAt,
                navigateToPath = onPathClick,
                onClose = onClose,
                onReset = onReset,
                showLeaderboard = showLeaderboard,
            )
        }
    }
}

/**
 * Result screen for a run that ended by timeout. It plays the timeout sound and shows the title, a
 * subtitle with the user's handle, the alarm-clock animation, and the journey with its leaderboard
 * button.
 */
@Composable
private fun TimeoutScreen(
    userName: String?,
    result: List<String>,
    pathways: Map<UUID, Pathway2>,
    score: Int,
    usedSkip: Boolean,
    onClose: () -> Unit,
    onReset: () -> Unit,
    showLeaderboard: () -> Unit
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_alarm_clock))
    val soundEffects = LocalCalvevanSoundEffects.current
    // Keyed on result, so the sound plays on entry and again whenever the result list changes, but
    // not on every recomposition.
    LaunchedEffect(result) {
        soundEffects.performSoundEffect(CalvevanSoundIds.TIMEOUT)
    }

    ResultBackground(onClose = onClose, onReset = onReset) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(R.dimen.medium_padding)
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))

            Spacer(Modifier.weight(0.5f))
            Text(
                text = stringResource(R.string.daily_challenge_result_timeout_title),
                style = MaterialTheme.calvevanTypography.h3Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            // The handle is passed with a leading space, or as an empty string when unknown:
            // handle abc becomes " abc".
            Text(
                text = stringResource(
                    R.string.daily_challenge_result_timeout_subtitle,
                    if (userName == null) "" else " $userName"
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h6Normal
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))

            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                contentScale = ContentScale.Fit
            )

            JourneyWidget(
                emojis = rememberEmojisFromStrings(
                    pathways = pathways,
                    score = score,
                    usedSkip = usedSkip,
                    result = result
                ),
                showLeaderboardButton = true,
                showLeaderboard = showLeaderboard
            )

            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Result screen for every run that is neither a timeout nor a crown score. Besides the common
 * parts, it offers a link to the pathway where the run failed, when that is known.
 */
@Composable
private fun UnluckyDuckyScreen(
    userName: String?,
    result: List<String>,
    pathways: Map<UUID, Pathway2>,
    score: Int,
    usedSkip: Boolean,
    failedAtPath: UUID?,
    navigateToPath: (pathId: UUID) -> Unit,
    onClose: () -> Unit,
    onReset: () -> Unit,
    showLeaderboard: () -> Unit
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_duck))
    val soundEffects = LocalCalvevanSoundEffects.current
    LaunchedEffect(result) {
        soundEffects.performSoundEffect(CalvevanSoundIds.DUCK_QUACK)
    }

    ResultBackground(onClose = onClose, onReset = onReset) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(R.dimen.medium_padding)
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            Spacer(Modifier.weight(0.5f))
            Text(
                text = stringResource(R.string.daily_challenge_result_ducky_title),
                style = MaterialTheme.calvevanTypography.h3Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            Text(
                text = stringResource(R.string.daily_challenge_result_ducky_subtitle),
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

            // The link appears only when failedAtPath is set and that pathway is in the map.
            // partStyled receives the title and an underline style, and a tap opens home with that
            // pathway.
            failedAtPath?.let { failedAt ->
                pathways[failedAt]?.let { pathway ->
                    Text(
                        text = stringResource(
                            R.string.daily_challenge_result_ducky_pathway_link,
                            pathway.shortTitle
                        ).partStyled(
                            pathway.shortTitle,
                            SpanStyle(
                                textDecoration = TextDecoration.Underline
                            )
                        ),
                        modifier = Modifier.clickable {
                            navigateToPath(pathway.id)
                        },
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6
                    )
                }
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                contentScale = ContentScale.Fit
            )

            JourneyWidget(
                emojis = rememberEmojisFromStrings(
                    pathways = pathways,
                    score = score,
                    usedSkip = usedSkip,
                    result = result
                ),
                showLeaderboardButton = true,
                showLeaderboard = showLeaderboard,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Result screen for a score of 11, on a darker gradient than the default, with the diamond crown
 * animation and a fanfare.
 */
@Composable
private fun DiamondCrownScreen(
    userName: String?,
    result: List<String>,
    pathways: Map<UUID, Pathway2>,
    score: Int,
    usedSkip: Boolean,
    onClose: () -> Unit,
    onReset: () -> Unit,
    showLeaderboard: () -> Unit,
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_diamond_crown))
    val soundEffects = LocalCalvevanSoundEffects.current
    LaunchedEffect(result) {
        soundEffects.performSoundEffect(CalvevanSoundIds.FANFARE_1)
    }
    ResultBackground(
        onClose = onClose,
        onReset = onReset,
        topColour = Color(0xFF4533D0),
        bottomColour = Color(0xFF0066A4)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(R.dimen.medium_padding)
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            Spacer(Modifier.weight(0.5f))
            Text(
                text = stringResource(R.string.daily_challenge_result_diamond_title),
                style = MaterialTheme.calvevanTypography.h3Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            // Unlike the timeout screen, the handle gets a trailing space here: abc becomes "abc
            // ".
            Text(
                text = stringResource(
                    R.string.daily_challenge_result_diamond_subtitle,
                    if (userName == null) "" else "$userName "
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h6Normal
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                contentScale = ContentScale.Fit
            )

            JourneyWidget(
                emojis = rememberEmojisFromStrings(
                    pathways = pathways,
                    score = score,
                    usedSkip = usedSkip,
                    result = result
                ),
                showLeaderboardButton = true,
                showLeaderboard = showLeaderboard,
            )

            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Result screen for a score of 10. It has the same structure, gradient and fanfare as the diamond
 * screen, with gold texts and the gold crown animation.
 */
@Composable
private fun GoldCrownScreen(
    userName: String?,
    result: List<String>,
    pathways: Map<UUID, Pathway2>,
    score: Int,
    usedSkip: Boolean,
    onClose: () -> Unit,
    onReset: () -> Unit,
    showLeaderboard: () -> Unit
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_gold_crown))
    val soundEffects = LocalCalvevanSoundEffects.current
    LaunchedEffect(result) {
        soundEffects.performSoundEffect(CalvevanSoundIds.FANFARE_1)
    }
    ResultBackground(
        onClose = onClose,
        onReset = onReset,
        topColour = Color(0xFF4533D0),
        bottomColour = Color(0xFF0066A4)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(R.dimen.medium_padding)
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            Spacer(Modifier.weight(0.5f))
            Text(
                text = stringResource(R.string.daily_challenge_result_gold_title),
                style = MaterialTheme.calvevanTypography.h3Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            Text(
                text = stringResource(
                    R.string.daily_challenge_result_gold_subtitle,
                    if (userName == null) "" else "$userName "
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h6Normal
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f),
                contentScale = ContentScale.Fit
            )
            JourneyWidget(
                emojis = rememberEmojisFromStrings(
                    pathways = pathways,
                    score = score,
                    usedSkip = usedSkip,
                    result = result
                ),
                showLeaderboardButton = true,
                showLeaderboard = showLeaderboard
            )

            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Gradient column with system-bar padding and white content colour. The content comes first and
 * the home text last; each screen gives its content column weight 1, which keeps the home text at
 * the bottom.
 */
@Composable
private fun ResultBackground(
    onClose: () -> Unit,
    onReset: () -> Unit,
    topColour: Color = Color(0xFFA49BEA),
    bottomColour: Color = Color(0xFF3FB6FF),
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(topColour, bottomColour)
                )
            )
            .systemBarsPadding()
            .padding(
                bottom = dimensionResource(R.dimen.standard_padding)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            content()

            // Close button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        all = dimensionResource(R.dimen.standard_padding)
                    )
                    .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.btn_home),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .pointerInput(true) {
                            // Because onDoubleTap is set, detectTapGestures waits to see whether a
                            // second tap follows before it calls onTap, so a single tap closes
                            // only after that short wait. A double tap resets the challenge
                            // through the view model first and then closes.
                            detectTapGestures(
                                onDoubleTap = {
                                    onReset()
                                    onClose()
                                },
                                onTap = {
                                    onClose()
                                }
                            )
                        },
                )
            }
        }
    }
}

/**
 * Shows the glyph line with a header and optional buttons. A long press on the row copies the line
 * to the clipboard with haptic feedback; the copy button copies it without haptics. Both log the
 * share event. The leaderboard button is an outline button whose colours and border follow the
 * current content colour.
 */
@Composable
fun JourneyWidget(
    modifier: Modifier = Modifier,
    emojis: List<String>,
    showCopyButton: Boolean = true,
    showLeaderboardButton: Boolean,
    showLeaderboard: () -> Unit
) {
    val clipboardManager = LocalClipboardManager.current
    val haptics = LocalCalvevanHaptics.current
    val analytics = LocalAnalytics.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.daily_challenge_journey_header),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )

        val mediumPadding = dimensionResource(R.dimen.medium_padding)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.standard_padding),
                    bottom = mediumPadding
                )
                .pointerInput(emojis) {
                    // The detector sits in pointerInput keyed on emojis, so it restarts when the
                    // list changes and a long press always copies the current glyphs.
                    detectTapGestures (
                        onLongPress = {
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.POPUP)
                            clipboardManager.setText(AnnotatedString(emojis.joinToString("")))
                            analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_SHARE)
                        }
                    )
                }
                .background(
                    color = whiteTransparent25,
                    shape = MaterialTheme.shapes.medium
                )
                .padding(
                    vertical = dimensionResource(R.dimen.standard_padding)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The glyphs are joined with no separator into one auto-resizing text of fixed height.
            AutoResizeText(
                modifier = Modifier.height(
                    dimensionResource(R.dimen.tiny_widget_size)
                ),
                text = emojis.joinToString(""),
                style = MaterialTheme.typography.h4
            )
        }

        if (showCopyButton) {
            // The share icon lambda is passed positionally after text.
            StandardButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    clipboardManager.setText(AnnotatedString(emojis.joinToString("")))
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_SHARE)
                },
                text = stringResource(R.string.btn_copy_journey),
                { Icon(Icons.Default.Share, contentDescription = null) },
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
            )
        }

        if (showLeaderboardButton) {
            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

            val contentColor = LocalContentColor.current
            val border = CalvevanButtonDefaults.outlineBorder(
                contentColor = contentColor,
                disabledContentColor = contentColor.copy(alpha = ContentAlpha.disabled)
            )
            StandardButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = showLeaderboard,
                text = stringResource(R.string.btn_leaderboard),
                colors = CalvevanButtonDefaults.outlineButtonColors(
                    contentColor = contentColor,
                    disabledContentColor = contentColor.copy(alpha = ContentAlpha.disabled)
                ),
                border = border,
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
            )
        }
    }
}

/**
 * Builds the glyph list in a fixed order: one leading glyph, one glyph for the score, an extra
 * glyph when the score is 0, one glyph per result entry, and, for exactly ten entries, a closing
 * glyph plus one more if no skip was used. The list is remembered by score, result and pathways;
 * usedSkip is not a key, so a change to it alone keeps the old list. Example: score 3 with three
 * results gives 1 + 1 + 3 = 5 glyphs, and score 0 with no results gives 3.
 */
@Composable
fun rememberEmojisFromUUIDs(
    pathways: Map<UUID, Pathway2>,
    score: Int,
    usedSkip: Boolean,
    result: List<UUID?>
): List<String> = remember(score, result, pathways) {
    val emojis = mutableListOf("\uD83D\uDC19")
    // Scores 0 to 9 each have their own glyph. Every other value, 10 and above or negative, shares
    // the else glyph.
    emojis += when (score) {
        0 -> "0\uFE0F⃣"
        1 -> "1\uFE0F⃣"
        2 -> "2\uFE0F⃣"
        3 -> "3\uFE0F⃣"
        4 -> "4\uFE0F⃣"
        5 -> "5\uFE0F⃣"
        6 -> "6\uFE0F⃣"
        7 -> "7\uFE0F⃣"
        8 -> "8\uFE0F⃣"
        9 -> "9\uFE0F⃣"
        else -> "\uD83D\uDD1F"
    }

    if (score == 0) {
        emojis += "\uD83E\uDD86"
    }

    // Each entry is mapped in turn. null, which stands for a skipped round, maps to a fixed glyph,
    // and a known pathway maps to its emoji. An unknown id throws at !!, is caught and becomes
    // null; a pathway without an emoji also gives null. Both then end as the fallback glyph after
    // ?:.
    emojis += result.map {
        try {
            if (it == null) {
                "\u23E9"
            } else {
                pathways[it]!!.emoji
            }
        } catch (t: Throwable) {
            null
        } ?: "❓"
    }

    // The closing glyphs depend on having exactly ten entries, not on the score.
    if (result.size == 10) {
        emojis += "\uD83D\uDC51"
        if (!usedSkip) {
            emojis += "\uD83D\uDC8E"
        }
    }
    // toList returns a new read-only list built from the mutable one.
    emojis.toList()
}

/**
 * Parses each stored string with UUID.fromString. Any string that fails to parse becomes null and
 * is therefore shown with the same glyph as a skipped round. The parsing runs on every call; only
 * the glyph building is remembered, keyed by the parsed list, which compares equal by content.
 */
@Composable
fun rememberEmojisFromStrings(
    pathways: Map<UUID, Pathway2>,
    score: Int,
    usedSkip: Boolean,
    result: List<String>
): List<String> {
    val uuids = result.map {
        try {
            UUID.fromString(it)
        } catch (t: Throwable) {
            null
        }
    }
    return rememberEmojisFromUUIDs(
        pathways = pathways,
        score = score,
        usedSkip = usedSkip,
        result = uuids
    )
}
