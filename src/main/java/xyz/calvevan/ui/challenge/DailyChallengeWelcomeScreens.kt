/*
 * Shows the daily challenge welcome screens on a shared gradient background with a banner image at
 * the bottom. WelcomeScreen reads the user, the challenge and the cohort assignment from
 * DailyChallengeViewModel. It then shows either the first-time welcome, whose play and leaderboard
 * buttons call the view model and navigation, or the already-played view with the crowned avatar
 * and the journey glyphs. NoChallengeScreen is a separate variant for when there is no challenge,
 * and it only leads home or back.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import xyz.calvevan.R
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.Avatar2
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanTypography

/**
 * Close icon lambda tinted with the current content colour. The next two values draw the same
 * icon.
 */
internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close",
            tint = LocalContentColor.current
        )
    }

internal val secondCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close",
            tint = LocalContentColor.current
        )
    }

internal val thirdCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close",
            tint = LocalContentColor.current
        )
    }

/**
 * Chooses between the first-time view and the already-played view. challengeNeverStarted is
 * remembered per challenge id: while the challenge is not loaded the id is null and the flag is
 * true, and it is recomputed once an id arrives. A later change to challengeStarted under the same
 * id does not switch the view.
 */
@Composable
fun WelcomeScreen(navActions: NavActions) {
    val viewModel: DailyChallengeViewModel = hiltViewModel()
    val user by viewModel.user.collectAsState(initial = null)
    val dailyChallenge by viewModel.dailyChallenge.collectAsState(initial = null)
    val cohortAssigned by viewModel.cohortAssigned.collectAsState()
    val challengeId = dailyChallenge?.challengeId
    val challengeNeverStarted = remember(challengeId) { dailyChallenge?.challengeStarted == null }
    when {
        // The leaderboard button is enabled only when a challenge id exists and the user has been
        // assigned to a cohort. Play calls startChallenge on the view model and does not navigate
        // here.
        challengeNeverStarted -> NewUserWelcome(
            userName = user?.handle,
            enableLeaderboard = challengeId != null && cohortAssigned,
            onClose = { navActions.navigateToHome() },
            onStart = { viewModel.startChallenge() },
            goLeaderboard = { dailyChallenge?.challengeId?.let { navActions.navigateToChallengeLeaderboard(it) } }
        )

        else -> AlreadyPlayedWelcome(
            entity = user,
            onClose = { navActions.navigateToHome() },
            result = dailyChallenge?.result ?: emptyList(),
            score = dailyChallenge?.score ?: 0,
            usedSkip = dailyChallenge?.skipped ?: false,
            showLeaderboard = { dailyChallenge?.challengeId?.let { navActions.navigateToChallengeLeaderboard(it) } }
        )
    }
}

/**
 * Same layout as the first-time welcome, with an empty name in the title, a description and a
 * single button home. The close icon goes back.
 */
@Composable
fun NoChallengeScreen(navActions: NavActions) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_octopus_crown))
    // Replaces the Lottie text layer at key path K-SCORE with a fixed glyph.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = "\u23e9",
            keyPath = arrayOf("K-SCORE")
        )
    )
    WelcomeBackground {
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(id = R.dimen.medium_padding), vertical = 0.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier
                .fillMaxWidth()
                .height(250.dp)) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxSize(),
                    iterations = LottieConstants.IterateForever,
                    dynamicProperties = dynamicProperties)
                // navActions.back is passed directly as the click lambda.
                IconButton(onClick = navActions.back, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            // The name argument is an empty string, so the title shows with no name.
            Text(
                stringResource(id = R.string.daily_challenge_welcome_new_title, ""),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3Bold
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            Spacer(Modifier.weight(.5f))
            Text(
                stringResource(R.string.daily_challenge_welcome_no_challenge_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h6Normal
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            Spacer(Modifier.weight(2f))
            StandardButton(
                Modifier.fillMaxWidth(.8f),
                onClick = navActions.navigateToHome,
                text = stringResource(R.string.btn_home),
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
            )
            Spacer(Modifier.weight(2f))
        }
    }
}


/**
 * Layout: an animated header with a close button, a greeting, two description texts, and the play
 * and leaderboard buttons. Weighted spacers share out the leftover height between these parts.
 */
@Composable
private fun NewUserWelcome(
    userName: String?,
    enableLeaderboard: Boolean,
    onClose: () -> Unit,
    onStart: () -> Unit,
    goLeaderboard: () -> Unit
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_octopus_crown))
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = "\u23e9",
            keyPath = arrayOf("K-SCORE")
        )
    )
    WelcomeBackground {
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(id = R.dimen.medium_padding), vertical = 0.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier
                .fillMaxWidth()
                .height(250.dp)) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxSize(),
                    iterations = LottieConstants.IterateForever,
                    dynamicProperties = dynamicProperties)
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            // The name is passed with a leading space, or as an empty string when unknown.
            Text(
                stringResource(id = R.string.daily_challenge_welcome_new_title, if (userName == null) "" else " $userName"),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3Bold
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            Spacer(Modifier.weight(.5f))
            Text(
                stringResource(R.string.daily_challenge_welcome_new_description_top),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h6Normal
            )
            Text(
                stringResource(R.string.daily_challenge_welcome_new_description_bottom),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h6Normal
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            Spacer(Modifier.weight(2f))
            StandardButton(
                Modifier.fillMaxWidth(.8f),
                onClick = onStart,
                text = stringResource(R.string.btn_play),
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            // enableLeaderboard controls both the button's enabled flag and its border.
            StandardButton(
                Modifier.fillMaxWidth(.8f),
                onClick = goLeaderboard,
                text = stringResource(R.string.btn_leaderboard),
                colors = CalvevanButtonDefaults.outlineButtonColors(contentColor = LocalContentColor.current),
                border = CalvevanButtonDefaults.outlineBorder(enabled = enableLeaderboard, borderColor = LocalContentColor.current),
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
                enabled = enableLeaderboard
            )
            Spacer(Modifier.weight(2f))
        }
    }
}

/**
 * The avatar's crown depends on the score and the skip flag. The title and description depend only
 * on whether the result has exactly ten entries. The journey row is shown, and both buttons at the
 * bottom are inactive.
 */
@Composable
private fun AlreadyPlayedWelcome(entity: UserProfileEntity?, onClose: () -> Unit, result: List<String>, score: Int, usedSkip: Boolean, showLeaderboard: () -> Unit) {
    val viewModel: DailyChallengeViewModel = hiltViewModel()
    val pathways by viewModel.pathways.collectAsState()
    // Full score earns a diamond crown; nine with a skip used earns gold
    val crown = remember(score, usedSkip) {
        // The checks run in order, so a score of 10 gives the diamond crown whether or not a skip
        // was used, and 9 without a skip gives none.
        when {
            score == 10 -> CrownType.DIAMOND
            score == 9 && usedSkip -> CrownType.GOLD
            else -> CrownType.NONE
        }
    }
    WelcomeBackground {
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(id = R.dimen.medium_padding), vertical = 0.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.medium_padding))
                .height(IntrinsicSize.Max)) {
                Avatar2(
                    Modifier.align(Alignment.Center),
                    entity,
                    size = dimensionResource(R.dimen.avatar_size_large),
                    6.dp,
                    crownType = crown
                )
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            when {
                // With ten entries, the handle (if any) appears above the crown title.
                result.size == 10 -> {
                    entity?.handle?.let {
                        Text(
                            it,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h3
                        )
                    }
                    Text(
                        stringResource(R.string.daily_challenge_welcome_played_crown_title),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h3Bold,
                    )
                }

                else -> {
                    Text(
                        stringResource(R.string.daily_challenge_welcome_played_normal_title),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h3Bold,
                    )
                }
            }
            pathways?.let {
                Spacer(Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
                JourneyWidget(Modifier.fillMaxWidth(), it.rememberEmojisFromStrings(score, usedSkip, result), showLoading = false, false, showLeaderboard)
                Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            }
            when {
                // The same ten-entry test picks the description text.
                result.size == 10 -> {

                    Text(
                        stringResource(R.string.daily_challenge_welcome_played_crown_description),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h6Normal
                    )
                }

                else -> {
                    Text(
                        stringResource(R.string.daily_challenge_welcome_played_normal_description),
                        textAlign = TextAlign.Center,
                    )
                }
            }
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            Spacer(Modifier.weight(2f))
            // Both buttons are shown disabled once today's challenge is played
            StandardButton(
                Modifier.fillMaxWidth(.8f),
                onClick = {},
                text = stringResource(R.string.btn_play_again_tomorrow),
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
                enabled = false
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            StandardButton(
                Modifier.fillMaxWidth(.8f),
                onClick = {},
                text = stringResource(R.string.btn_leaderboard),
                colors = CalvevanButtonDefaults.outlineButtonColors(contentColor = LocalContentColor.current),
                border = CalvevanButtonDefaults.outlineBorder(enabled = false, borderColor = LocalContentColor.current),
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
                enabled = false
            )
            Spacer(Modifier.weight(2f))
        }
    }
}


/**
 * Gradient column with status-bar padding. The content gets white content colour, and the banner
 * image is drawn after it at full width.
 */
@Composable
private fun WelcomeBackground(content: @Composable ColumnScope.() -> Unit) {
    val viewModel: DailyChallengeViewModel = hiltViewModel()
    viewModel.dailyChallenge.collectAsState(initial = null)

    Column(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFA49BEA),
                        Color(0xFF3FB6FF)
                    )
                )
            )
            .statusBarsPadding(),
        horizontalAlignment = Alignment.Start,
    ) {
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            content()
        }
        Image(
            painterResource(id = R.drawable.img_challenge_hex_banner_bottom),
            contentDescription = "Hex images decoration",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}
