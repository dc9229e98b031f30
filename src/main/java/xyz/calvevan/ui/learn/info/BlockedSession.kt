/*
 * Picks and draws the screen shown when a learning session cannot start, using the blocked reason,
 * where the session was launched from and the learner's streak day. BlockedSession is the single
 * entry point: it sets the status bar and then hands off to one of three private screens.
 * SimpleBlockedScreen is a generic layout of animation, title, text and a button home, fed a
 * string pair per case. SurpassableSimpleBlockedScreen reads its own streak from a Hilt view model
 * and offers a second button into a smart session. BlockedStreakLength shows a heading, an image,
 * StreakProgress icons and a timer. Every button on these screens acts through NavActions.
 */
package xyz.calvevan.ui.learn.info

import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import xyz.calvevan.R
import xyz.calvevan.dto.metric.SessionOrigin
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.HoursMinutesSecondsTimer
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.learn.v3.BlockedReason
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

/**
 * Routes to a blocked screen by testing the when branches from top to bottom, so the first match
 * wins. For example, MAYA with a streak of 45 takes the surpassable screen, while MAYA with a
 * streak of 29 or with a null day takes the plain MAYA screen. A NO_CONTENT reason with an origin
 * other than SMART, PATH or TILE matches no branch, and then only the status bar update is
 * composed.
 */
@Composable
fun BlockedSession(
    modifier: Modifier = Modifier,
    reason: BlockedReason,
    sessionOrigin: SessionOrigin,
    day: StreakDay?,
    navActions: NavActions,
) {
    // Dark status bar icons are requested when the theme is light, so they stay readable on a
    // light background.
    UpdateStatusBar(darkIcons = MaterialTheme.colors.isLight)

    when {
        // This branch must stay above the plain MAYA branch; if the two were swapped, every MAYA
        // case would stop at the general one and the 30 day check would never run. The null check
        // also lets day be smart cast for the comparison.
        reason == BlockedReason.MAYA && day != null && day.currentStreakLength >= 30 -> {
            SurpassableSimpleBlockedScreen(modifier, navActions)
        }

        reason == BlockedReason.MAYA -> {
            SimpleBlockedScreen(
                modifier,
                stringResource(R.string.learn_session_session_blocked_maya_title),
                stringResource(R.string.learn_session_session_blocked_maya_text),
                R.raw.lottie_complete_planet,
                navActions,
            )
        }

        // The three NO_CONTENT branches differ only in the title and text pair chosen by origin;
        // all of them use the same Lottie animation.
        reason == BlockedReason.NO_CONTENT && sessionOrigin == SessionOrigin.SMART -> {
            SimpleBlockedScreen(
                modifier,
                stringResource(R.string.learn_session_session_blocked_smart_title),
                stringResource(R.string.learn_session_session_blocked_smart_text),
                R.raw.lottie_complete_planet,
                navActions,
            )
        }

        reason == BlockedReason.NO_CONTENT && sessionOrigin == SessionOrigin.PATH -> {
            SimpleBlockedScreen(
                modifier,
                stringResource(R.string.learn_session_session_blocked_path_title),
                stringResource(R.string.learn_session_session_blocked_path_text),
                R.raw.lottie_complete_planet,
                navActions,
            )
        }

        reason == BlockedReason.NO_CONTENT && sessionOrigin == SessionOrigin.TILE -> {
            SimpleBlockedScreen(
                modifier,
                stringResource(R.string.learn_session_session_blocked_tile_title),
                stringResource(R.string.learn_session_session_blocked_tile_text),
                R.raw.lottie_complete_planet,
                navActions,
            )
        }

        // The streak screen is built here with the day passed to BlockedSession.
        reason == BlockedReason.STREAK_LENGTH -> {
            // day may still be null here, since this branch does not check it; BlockedStreakLength
            // treats null as a streak of 0.
            BlockedStreakLength(modifier, navActions, day)
        }
    }
}

/**
 * Builds a vertically centred column of animation, title, body text and one button back home. The
 * caller's modifier goes to the inner Column, not to the Surface, which always fills the screen.
 * animation must be a raw resource that holds a Lottie composition.
 */
@Composable
private fun SimpleBlockedScreen(
    modifier: Modifier = Modifier,
    header: String,
    text: String,
    @RawRes animation: Int,
    navActions: NavActions,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.calvevanColors.onContentViewColor,
    ) {
        // The composition is loaded asynchronously and remembered, keyed on the raw resource id.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))

        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This weight spacer and the one at the bottom share the space left over by the
            // fixed-height content equally, which centres the block; removing one would push the
            // content to the opposite edge.
            Spacer(Modifier.weight(1f))

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            // Full width and a fixed 300 dp height, looping for as long as the screen is shown.
            LottieAnimation(
                composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                isPlaying = true,
                iterations = LottieConstants.IterateForever,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                text = header,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                text = text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Takes three quarters of the row width, and the Row centres it.
                StandardButton(
                    modifier = Modifier.fillMaxWidth(0.75f),
                    onClick = { navActions.navigateToHome() },
                    R.string.learn_session_btn_done,
                )
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * The MAYA notice for a learner whose streak is 30 days or more: the streak is shown, and besides
 * the button home a second one starts a smart session past the limits, so the streak can be kept.
 */
@Composable
private fun SurpassableSimpleBlockedScreen(
    modifier: Modifier = Modifier,
    navActions: NavActions,
) {
    // Hilt resolves the view model from the current ViewModelStoreOwner, so the same instance is
    // returned across recompositions.
    val viewModel = hiltViewModel<SurpassableSessionBlockViewModel>()
    // The streak shown on this screen comes from the view model, not from the day that
    // BlockedSession used to pick this screen. Until the flow emits, day is null and the count
    // reads 0.
    val day by viewModel.streakDay.collectAsState(initial = null)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.calvevanColors.onContentViewColor,
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Equal weight spacers above and below centre the content, as in SimpleBlockedScreen.
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                text = stringResource(R.string.learn_session_session_blocked_maya_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                text = stringResource(R.string.learn_session_session_blocked_maya_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
            // Plain concatenation: a streak of 42 becomes "42 " followed by the localized suffix,
            // and a null day gives "0 ".
            Text(
                text = "${day?.currentStreakLength ?: 0} " + stringResource(R.string.learn_session_session_blocked_streak_days),
                style = MaterialTheme.typography.h6,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            // Just reviews off, limits ignored: the unlimited standard smart session.
            StandardButton(
                modifier = Modifier.fillMaxWidth(0.75f),
                onClick = { navActions.navigateToCustomSmartSession(false, true) },
                R.string.learn_session_session_blocked_streak_btn,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
            // The second exit leaves without starting a session.
            StandardButton(
                modifier = Modifier.fillMaxWidth(0.75f),
                onClick = { navActions.navigateToHome() },
                R.string.learn_session_btn_done,
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * The STREAK_LENGTH notice: a two-line heading, an image, the StreakProgress row, a timer and a
 * button home, all in a column that scrolls when it is taller than the screen. Unlike the other
 * two screens it has no Surface, so its background and content colour come from whatever surrounds
 * it.
 */
@Composable
private fun BlockedStreakLength(
    modifier: Modifier,
    navActions: NavActions,
    day: StreakDay?,
) {
    Column(
        // Use verticalScroll to make the content scrollable
        modifier = modifier.verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3Bold,
            text = stringResource(R.string.learn_session_session_blocked_streak_title_1),
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3Bold,
            text = stringResource(R.string.learn_session_session_blocked_streak_title_2),
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        Spacer(Modifier.weight(0.5f))

        // Image
        Image(
            painter = painterResource(id = R.drawable.img_octopus_streak_block),
            contentDescription = "octopus",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.medium_padding)),
        )

        // Text under Image
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        Spacer(Modifier.weight(0.5f))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
            text = stringResource(R.string.learn_session_session_blocked_streak_text_1),
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        // The count is capped at 7 to match StreakProgress's default fullAt. For example, a streak
        // of 12 shows 7 filled icons, and a null day shows 0 filled and 7 outlined.
        StreakProgress(
            curStreak = (day?.currentStreakLength ?: 0).coerceAtMost(7)
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        Spacer(Modifier.weight(0.5f))

        // Only a full-width modifier and a label string are passed; the time shown is worked out
        // inside HoursMinutesSecondsTimer.
        HoursMinutesSecondsTimer(
            Modifier.fillMaxWidth(),
            stringResource(R.string.learn_session_session_blocked_streak_text_next),
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        Spacer(Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // No modifier is passed, so this button keeps StandardButton's default width, unlike
            // the three-quarter-width buttons on the other screens.
            StandardButton(
                onClick = { navActions.navigateToHome() },
                text = R.string.learn_session_session_blocked_streak_btn,
            )
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
    }
}

/**
 * For a curStreak from 0 to fullAt, draws fullAt icons in a centred row: curStreak filled ones,
 * then outlined ones for the rest. With curStreak 3 and fullAt 7, the first loop draws 3 filled
 * icons and the second, over 4..7, draws 4 outlined ones. A curStreak of 0 makes the range 1..0
 * empty, so all 7 icons are outlined. A curStreak above fullAt would draw that many filled icons
 * and none outlined; the caller's cap keeps it at 7.
 */
@Composable
private fun StreakProgress(curStreak: Int, fullAt: Int = 7) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Filled icons for the current streak, outlined ones for the rest up to fullAt
        for (i in 1..curStreak) {
            Image(
                painter = painterResource(id = R.drawable.ic_streak_filled),
                contentDescription = "filled streak icon",
            )
        }

        // Starts right after the last filled icon; when curStreak equals fullAt the range 8..7 is
        // empty and no outlined icon is drawn.
        for (i in (curStreak + 1)..fullAt) {
            Image(
                painter = painterResource(id = R.drawable.icon_streakforunlock_outlined),
                contentDescription = "outlined streak icon",
            )
        }
    }
}
