/*
 * Shows the daily challenge welcome flow on a gradient backdrop, choosing between a first-visit
 * screen, an already-played summary and a no-challenge fallback. WelcomeScreen reads account,
 * challenge, cohort, experiment and stamp state from a Hilt-provided DailyChallengeViewModel and
 * passes plain values and callbacks down to the private layouts. Starting the challenge, opening
 * the leaderboard and the locked-leaderboard explanation all go back up through lambdas, so the
 * layouts never navigate on their own. AlreadyPlayedWelcome reads a second pair of flows from the
 * same view model type. All three layouts sit inside WelcomeBackground, which sets the white
 * content color and the bottom banner.
 */
package xyz.calvevan.components.challenge

import android.app.NotificationManager
import android.content.Context.NOTIFICATION_SERVICE
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import java.util.UUID
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.dto2.profile.CrownType
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Entry screen: picks the new-user or already-played layout from the observed challenge and turns
 * taps into back, leaderboard or lock-explanation callbacks.
 */
@Composable
fun WelcomeScreen(
    back: () -> Unit,
    leaderboard: (UUID) -> Unit,
    showLeaderboardLockedExplanation: () -> Unit
) {
    // hiltViewModel is scoped to the current ViewModelStoreOwner, so AlreadyPlayedWelcome gets
    // this same instance when it is composed under the same owner.
    val model = hiltViewModel<DailyChallengeViewModel>()
    // Starts as null until the flow first emits, so every use below has to cope with a missing
    // account.
    val account by model.account.collectAsState(null)
    // Also null until the first emission, and the null case is treated as a new user below.
    val challenge by model.observeChallenge().collectAsState(null)
    // No initial value is passed here, so this flow already carries a current value of its own.
    val cohortAssigned by model.cohortAssigned.collectAsState()
    val context = LocalContext.current

    val exp20Active by model.exp20Active.collectAsState(false)

    // Starts at 0, so while the count is still loading and the experiment is active the
    // leaderboard shows as locked.
    val stampCount by model.stampCount.collectAsState(0)

    // The result is fixed for a given challengeId. When challenge is null it is true, and when the
    // challenge loads the id changes and the check runs again. A later change to challengeStarted
    // under the same id does not switch this screen to the played layout.
    val isNewUser = remember(challenge?.challengeId) {
        challenge?.challengeStarted == null
    }
    // The leaderboard is enabled only when there is a challenge id and a cohort has been assigned.
    // It is locked only when the experiment is on and fewer than 7 stamps exist.
    if (isNewUser) {
        NewUserWelcome(
            userName = account?.activeHandle,
            enableLeaderboard = challenge?.challengeId != null && cohortAssigned,
            onClose = back,
            onStart = {
                // Tell the model whether notifications are currently enabled
                val notificationManager =
                    context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                val areNotificationsEnabled = notificationManager?.areNotificationsEnabled() ?: false
                model.startChallenge(areNotificationsEnabled)
            }, goLeaderboard = {
                if (exp20Active && stampCount < 7) {
                    // Example: with exp20Active true and stampCount 6, a tap lands here. With 7
                    // stamps it goes to the leaderboard instead.
                    showLeaderboardLockedExplanation()
                } else {
                    // If the challenge or its id is null the tap does nothing.
                    challenge?.challengeId?.let { leaderboard(it) }
                }
            },
            leaderboardLocked = (exp20Active && stampCount < 7)
        )
    } else {
        // Defaults used when no challenge is loaded: no results, score 0, no skip.
        val result = challenge?.result ?: emptyList()
        val score = challenge?.score ?: 0
        val usedSkip = challenge?.skipped ?: false
        AlreadyPlayedWelcome(
            entity = account,
            back = back,
            result = result,
            score = score,
            usedSkip = usedSkip,
            showLeaderboard = {
                challenge?.challengeId?.let { leaderboard(it) }
            }
        )
    }
}

/**
 * Fallback screen with the same header as the new-user layout. Its only action is back, both from
 * the close icon and from the main button.
 */
@Composable
fun NoChallengeScreen(
    back: () -> Unit
) {
    // The composition is null until the raw resource has loaded, and LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(xyz.calvevan.compose_components.R.raw.lottie_octopus_crown),
    )
    // Replaces the text of the animation layer matched by the "K-SCORE" key path with the given
    // string.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = "\u23e9",
            "K-SCORE"
        )
    )

    WelcomeBackground {
        // weight(1f) makes this column take the height left in WelcomeBackground above the banner
        // image. verticalScroll keeps the content reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_24))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A fixed 250dp box holds the looping animation, with the close icon layered over its
            // top-end corner.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
            ) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxSize(),
                    iterations = LottieConstants.IterateForever,
                    dynamicProperties = dynamicProperties,
                )
                IconButton(onClick = back, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(
                        painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_close),
                        contentDescription = "Close button",
                        tint = Color.White,
                    )
                }
            }
            // Uses the same title string as the new-user screen, but with no name passed in for
            // the format argument.
            Text(
                text = stringResource(
                    id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_new_title,
                    ""
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)))
            // The 0.5f and 2f weighted spacers share any free height, so the gaps between the
            // title, the description and the button keep their proportions.
            Spacer(modifier = Modifier.weight(0.5f))
            Text(
                text = stringResource(id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_no_challenge_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)))
            Spacer(modifier = Modifier.weight(2f))
            CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth(0.8f),
                onClick = back,
                text = stringResource(id = jallalix.android.util.R.string.btn_back_to_map)
            )
            Spacer(modifier = Modifier.weight(2f))
        }
    }
}

/**
 * First-visit layout with a personalised title, a play button and a leaderboard button that can be
 * disabled or marked with a lock. All behavior comes from the callbacks passed in.
 */
@Composable
private fun NewUserWelcome(
    userName: String?,
    enableLeaderboard: Boolean,
    onClose: () -> Unit,
    onStart: () -> Unit,
    goLeaderboard: () -> Unit,
    leaderboardLocked: Boolean
) {
    // Same animation and text override as NoChallengeScreen. The two must be kept in step by hand.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(xyz.calvevan.compose_components.R.raw.lottie_octopus_crown),
    )
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = "\u23e9",
            "K-SCORE"
        )
    )

    WelcomeBackground {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_24))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
            ) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxSize(),
                    iterations = LottieConstants.IterateForever,
                    dynamicProperties = dynamicProperties,
                )
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(
                        painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_close),
                        contentDescription = "Close button",
                        tint = Color.White,
                    )
                }
            }
            // The leading space is part of the snippet, so a name like "kai" becomes " kai" in the
            // format argument. A null name passes no name, so the title has no stray space.
            val userNameSnippet = if (userName == null) "" else " $userName"
            Text(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_24)
                ),
                text = stringResource(
                    id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_new_title,
                    userNameSnippet
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)))
            Spacer(modifier = Modifier.weight(0.5f))
            Text(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_16)
                ),
                text = stringResource(id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_new_description_top),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p2,
            )
            // The two padding modifiers add up: the second one only adds top space on top of the
            // horizontal inset.
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_16)
                    )
                    .padding(
                        top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)
                    ),
                text = stringResource(id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_new_description_bottom),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p2,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)))
            Spacer(modifier = Modifier.weight(2f))
            // Play calls onStart, which in WelcomeScreen checks notification permission state
            // before starting the challenge.
            CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth(0.8f),
                onClick = onStart,
                text = stringResource(id = jallalix.android.util.R.string.btn_play)
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)))
            // The Box lets the lock icon sit over the top-end corner of the leaderboard button
            // without changing the button's width.
            Box() {
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth(0.8f),
                    onClick = goLeaderboard,
                    text = stringResource(id = jallalix.android.util.R.string.btn_leaderboard),
                    colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(
                        enabled = enableLeaderboard,
                        color = LocalContentColor.current
                    ),
                    enabled = enableLeaderboard
                )
                // The lock is only a visual mark. The tap is still routed through goLeaderboard,
                // which shows the explanation when the button is enabled.
                if (leaderboardLocked) {
                    Icon(
                        painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_lock),
                        contentDescription = "Lock",
                        modifier = Modifier
                            .size(dimensionResource(id = xyz.calvevan.theme.R.dimen.icon_17))
                            .align(Alignment.TopEnd),
                        tint = MaterialTheme.calvevanColorScheme.negativeColor
                    )
                }
            }
            Spacer(modifier = Modifier.weight(2f))
        }
    }
}

/**
 * Summary for a user who has already started today's challenge. It shows a title chosen by result
 * count and a journey widget when pathways are available.
 */
@Composable
private fun AlreadyPlayedWelcome(
    entity: AccountEntity?,
    back: () -> Unit,
    result: List<UUID?>,
    score: Int,
    usedSkip: Boolean,
    showLeaderboard: () -> Unit,
) {
    // Collects pathways from the shared view model rather than taking them as a parameter.
    val model = hiltViewModel<DailyChallengeViewModel>()
    val rounds by model.rounds.collectAsState()
    val pathways by model.pathways.collectAsState()

    val crown = remember(score, usedSkip) {
        when {
            score == 10 -> CrownType.DIAMOND
            score == 9 && usedSkip -> CrownType.GOLD
            else -> CrownType.NONE
        }
    }

    WelcomeBackground {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_24))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Unlike the other two layouts, this header has no animation. IntrinsicSize.Max sizes
            // the box to its tallest child, the close button, plus vertical padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)
                    )
                    .height(IntrinsicSize.Max)
            ) {
                IconButton(onClick = back, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(
                        painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_close),
                        contentDescription = "Close button",
                        tint = Color.White,
                    )
                }
            }
            // Exactly 10 results selects the crown title and shows the handle. Any other count,
            // including an empty list when the challenge is missing, uses the normal title.
            if (result.size == 10) {
                entity?.activeHandle?.let { handle ->
                    Text(
                        text = handle,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h3,
                    )
                }
                Text(
                    text = stringResource(id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_played_crown_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3,
                )
            } else {
                Text(
                    text = stringResource(id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_played_normal_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3,
                )
            }
            // While pathways is null the journey widget and its spacing are left out entirely.
            pathways?.let {
                Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)))
                // The widget is shown read-only here, with copy, leaderboard button and lock
                // turned off. The explanation callback does nothing.
                JourneyWidget(
                    modifier = Modifier.fillMaxWidth(),
                    emojis = rememberEmojisFromStrings(
                        pathways = it,
                        score = score,
                        usedSkip = usedSkip,
                        result = result,
                    ),
                    leaderboardLocked = false,
                    showCopy = false,
                    showLeaderboardButton = false,
                    showLeaderboard = showLeaderboard,
                    leaderBoardLockedExplanation = {},
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)))
            }
            // Same 10-result rule as the title, so the title and description always come from the
            // same variant.
            if (result.size == 10) {
                Text(
                    text = stringResource(id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_played_crown_description),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h4,
                )
            } else {
                Text(
                    text = stringResource(id = xyz.calvevan.compose_components.R.string.daily_challenge_welcome_played_normal_description),
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)))
            Spacer(modifier = Modifier.weight(2f))
            CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth(0.8f),
                onClick = { },
                text = stringResource(id = jallalix.android.util.R.string.btn_play_again_tomorrow),
                enabled = false
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)))
            CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth(0.8f),
                onClick = { },
                text = stringResource(id = jallalix.android.util.R.string.btn_leaderboard),
                colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                border = CalvevanButtonDefaults.outlineBorder(
                    enabled = false,
                    color = LocalContentColor.current
                ),
                enabled = false
            )
            Spacer(modifier = Modifier.weight(2f))
        }
    }
}

/**
 * Shared frame: full-screen vertical gradient, white default content color, and a decorative
 * banner fixed below the content.
 */
@Composable
private fun WelcomeBackground(content: @Composable ColumnScope.() -> Unit) {
    // background comes before statusBarsPadding, so the gradient also fills behind the status bar
    // while the content starts below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFA49BEA),
                        Color(0xFF3FB6FF)
                    )
                )
            )
            .statusBarsPadding(),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the slot content gets white as LocalContentColor. The banner image below is outside
        // this provider.
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            content()
        }
        // Composed after the content. Because each layout's column takes weight(1f), the banner
        // stays pinned to the bottom edge at full width.
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(id = xyz.calvevan.compose_components.R.drawable.img_challenge_hex_banner_bottom),
            contentDescription = "Hex images decoration",
            contentScale = ContentScale.FillWidth
        )
    }
}
