/*
 * Renders the daily challenge leaderboard screen with Jetpack Compose. The public entry point
 * reads the account, pathway map and challenge scores from a Hilt-provided
 * DailyChallengeLeaderboardViewModel. It then shows one of four states: loading, account setup,
 * come back later, or the full leaderboard. Every state is drawn inside a gradient Background that
 * provides white as the content color. The leaderboard is a LazyColumn that starts with global
 * stats (a histogram of how many players reached each score, or a dashed placeholder), then an
 * end-date line, then one row per cohort entry. Leaderboard and GlobalStatsWidget get the view
 * model themselves through hiltViewModel rather than taking it as a parameter.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.math.roundToInt
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.Avatar3
import xyz.calvevan.components.basic.dashedBorder
import xyz.calvevan.components.basic.DelayedVisibility
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.dto2.challenge.ChallengeCohortLeaderboardEntryDto
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.darken
import java.util.UUID

/**
 * Screen entry point. back is wired to the close button, while profile and settings are only used
 * to send a user with an incomplete account to the place where the missing piece can be added,
 * always with BackStackTreatment.ON_MAP.
 */
@Composable
fun DailyChallengeLeaderboard(
    back: () -> Unit,
    profile: (BackStackTreatment) -> Unit,
    settings: (BackStackTreatment) -> Unit
) {
    val model: DailyChallengeLeaderboardViewModel = hiltViewModel()
    // Passing initial = null lets the screen tell "no account emitted yet" apart from a real
    // account, and that null value is what selects the loading branch below.
    val account = model.account.collectAsState(initial = null).value
    val pathways = model.pathways.collectAsState().value
    val scores = model.challengeScores.collectAsState().value

    Background(onClose = back) {
        val modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_24))
        // The branches are checked in order: no account, then incomplete account, then loaded
        // data. A user without an email or a handle therefore never reaches the leaderboard, even
        // once scores are present.
        if (null == account) {
            LoadingWidget(modifier = modifier)
        } else if (account.email == null || account.activeHandle == null) {
            // Email is requested first. Only when an email exists does a missing handle send the
            // user to the profile screen instead of settings.
            SetupAccountWidget(
                modifier = modifier,
                onSetupAccount = {
                    if (account.email == null) {
                        settings(BackStackTreatment.ON_MAP)
                    } else {
                        profile(BackStackTreatment.ON_MAP)
                    }
                }
            )
        } else if (pathways.isNotEmpty() && scores != null) {
            // A null leaderboard, a null board and an empty board all count as zero entries, so
            // each of them shows the come-back-later message.
            if ((scores.cohortLeaderboard?.board?.size ?: 0) < 1) {
                ComeBackLaterWidget(modifier = modifier, account = account)
            } else {
                Leaderboard(modifier = modifier, goToProfile = { })
            }
        } else {
            // Reached while pathways is empty or scores is still null. Both slots are empty
            // lambdas, so the area stays blank whether or not the delay has passed.
            DelayedVisibility(
                delayMillis = 1000L,
                content = { },
                placeholder = { })
        }
    }
}

/**
 * The weights of 0.6 above and 1 below split the spare height unevenly, placing the animation and
 * message somewhat above the vertical center.
 */
@Composable
private fun LoadingWidget(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(0.6f))
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            // The composition is null until the raw resource loads, and once loaded it loops
            // without end for as long as this widget is shown.
            LottieAnimation(
                composition = rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(R.raw.lottie_octopus_buffered)
                ).value,
                modifier = Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Fit,
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = ThemeR.dimen.padding_vertical_32))
        )

        Text(
            text = stringResource(id = R.string.daily_challenge_leaderboard_loading),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Uses the same 0.6 and 1 weighted spacers as the loading widget, with a fixed gap and a message
 * but no animation.
 */
@Composable
private fun ComeBackLaterWidget(
    modifier: Modifier = Modifier,
    account: AccountEntity?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(0.6f))

        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = ThemeR.dimen.padding_vertical_32))
        )
        Text(
            text = stringResource(id = R.string.daily_challenge_leaderboard_come_back_later),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Equal weights above and below center the prompt and button vertically. The bottom spacer also
 * adds navigation bar padding, so the button stays clear of the system bar.
 */
@Composable
private fun SetupAccountWidget(modifier: Modifier = Modifier, onSetupAccount: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.daily_challenge_leaderboard_need_account_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = ThemeR.dimen.padding_vertical_32))
        )
        CalvevanStandardButton(
            modifier = Modifier.fillMaxWidth(0.8f),
            onClick = onSetupAccount,
            text = stringResource(id = jallalix.android.util.R.string.btn_setup_account)
        )
        Spacer(modifier = Modifier.weight(1f).navigationBarsPadding())
    }
}


/**
 * Builds the scrolling board: a global stats header, an optional end-date line, then one ranked
 * row per cohort entry. It reads its data from the view model again instead of taking it from its
 * caller.
 */
@Composable
private fun Leaderboard(modifier: Modifier = Modifier, goToProfile: (handle: String) -> Unit) {
    val model: DailyChallengeLeaderboardViewModel = hiltViewModel()
    val scores = model.challengeScores.collectAsState(null).value

    val cohortEndDate = model.cohortEndDate.collectAsState().value
    val account = model.account.collectAsState(initial = null).value
    val challengeEntity = model.challengeEntity.collectAsState().value
    val pathways = model.pathways.collectAsState().value
    val leaderboardEntriesDto = scores?.cohortLeaderboard
    // Highest total score first; ties are ordered by user id
    val sortedLeaderboardEntries = remember(leaderboardEntriesDto) {
        // Sorts ascending by total score and then by user id, then reverses the result. The list
        // ends up highest score first, with equal scores in descending user id order. Example: 5
        // (id b), 8 (id a), 5 (id a) ascend to 5a, 5b, 8a and end as 8a, 5b, 5a. The remember key
        // means sorting only runs again when the leaderboard object changes.
        leaderboardEntriesDto?.board?.sortedWith { l, r ->
            val scoreCompare = (l.totalScore - r.totalScore)
            if (scoreCompare == 0) {
                l.userId.compareTo(r.userId)
            } else {
                scoreCompare
            }
        }?.reversed() ?: emptyList()
    }
    LazyColumn(
        modifier = modifier
    ) {
        item {
            GlobalStatsWidget(
                modifier = Modifier.fillMaxWidth(),
                challenge = challengeEntity,
                result = scores,
                account = account
            )
        }
        item {
            // The end-date line appears only when both a cohort leaderboard and an end date exist.
            // It shows the date's own toString form.
            if (scores?.cohortLeaderboard != null && cohortEndDate != null) {
                Text(
                    text = cohortEndDate.toString(),
                    modifier = Modifier
                        .padding(vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_24))
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.p3
                )
            }
        }
        // Rank is simply the position in the sorted list, so players with equal scores still get
        // distinct consecutive ranks.
        items(sortedLeaderboardEntries.size) { index ->
            LeaderboardEntry(
                modifier = Modifier.fillMaxWidth(),
                pathways = pathways,
                dto = sortedLeaderboardEntries[index],
                rank = index + 1,
                account = account,
                goToProfile = goToProfile,
            )
        }
    }
}

/**
 * One row of the board: optional rank, avatar, name with crown chip, emoji summary or not-played
 * text, and a total-score box. The local user's row is told apart by comparing dto.userId with
 * account.userId.
 */
@Composable
fun LeaderboardEntry(
    modifier: Modifier,
    pathways: Map<UUID, PathwayDataContentDto>,
    dto: ChallengeCohortLeaderboardEntryDto,
    rank: Int,
    account: AccountEntity?,
    goToProfile: (handle: String) -> Unit,
    backgroundColor: Color = if (dto.userId == account?.userId) {
        Color.White
    } else {
        // Inside Background the content color is white, so other players' rows get a translucent
        // white backing, while the user's own row is solid white.
        LocalContentColor.current.copy(alpha = 0.3f)
    },
    textColor: Color = DefaultColorTokens.AvatarHandleTextColor,
    showRank: Boolean = true,
) {
    val currentScore = dto.challengeScore ?: 0
    // A missing challenge score counts as 0. A score of exactly 10 counts as completed, and that
    // flag is passed to the emoji helper as usedSkip.
    val completed = (dto.challengeScore ?: 0) == 10
    val emojis = rememberEmojisFromUUIDs(
        pathways = pathways,
        score = currentScore,
        usedSkip = completed,
        result = dto.challengePathwayResult ?: emptyList()
    )
    // Tapping opens a profile only for other players who have a handle. Taps on the user's own
    // row, or on a row with a null handle, do nothing.
    val clickModifier = modifier
        .clickable {
            if (dto.userId != account?.userId) {
                dto.handle?.let { goToProfile(it) }
            }
        }
    Row(
        modifier = clickModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (showRank) {
            // Pads to at least two digits, so rank 3 prints as 03 and rank 123 as 123.
            Text(
                text = String.format("%02d", rank),
                modifier = Modifier.padding(end = dimensionResource(id = ThemeR.dimen.padding_horizontal_24)),
                style = MaterialTheme.calvevanTypography.h3
            )
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .background(
                    color = backgroundColor,
                    shape = MaterialTheme.shapes.medium
                )
                .padding(
                    horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_8),
                    vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_8)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // On the user's own row, avatar parts come from the local account first and fall back
            // to the leaderboard entry's ids when the account returns null.
            Avatar3(
                dtoColor = if (dto.userId == account?.userId) account?.getAvatarColorPartDto()
                    ?: dto.avatarBackgroundId else dto.avatarBackgroundId,
                dto = if (dto.userId == account?.userId) account?.getAvatarBodyPartDto()
                    ?: dto.avatarBodyId else dto.avatarBodyId,
                size = dimensionResource(id = ThemeR.dimen.widget_small),
                borderWidth = Dp(value = dimensionResource(id = ThemeR.dimen.border_thin).value),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(id = ThemeR.dimen.padding_horizontal_8)),
                horizontalAlignment = Alignment.Start,

                ) {
                Row(
                    modifier = Modifier.padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = if (dto.userId == account?.userId) {
                            stringResource(id = R.string.daily_challenge_leaderboard_weekly_cohort_you)
                        } else {
                            // The own row shows the localized "you" label instead of the handle,
                            // and other rows fall back to a fixed label when the handle is null.
                            dto.handle ?: "Anonymous"
                        },
                        modifier = Modifier.padding(end = dimensionResource(id = ThemeR.dimen.padding_horizontal_8)),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.calvevanTypography.h4
                    )
                    // The own row's chip uses a color darkened by 0.1 so it still stands out
                    // against that row's white background. Other rows use the plain content color.
                    if (dto.userId == account?.userId) {
                        CrownChip(
                            crowns = dto.crowns,
                            backgroundColor = LocalContentColor.current.darken(0.1f)
                        )
                    } else {
                        CrownChip(
                            crowns = dto.crowns,
                            backgroundColor = LocalContentColor.current
                        )
                    }
                }
                // A null challenge score means the player has not played, while a score of 0 still
                // counts as played and shows the emoji summary.
                if (dto.challengeScore != null) {
                    Text(
                        text = emojis.joinToString(""),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.calvevanTypography.p4
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.daily_challenge_leaderboard_weekly_cohort_user_not_played),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.calvevanTypography.p3
                    )
                }
            }
            // The box shows totalScore, the same value the board is sorted by, not the daily
            // challenge score.
            Column(
                modifier = Modifier
                    .background(
                        color = DefaultColorTokens.AvatarScoreBoxColor,
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(
                        horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_8),
                        vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_8)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = dto.totalScore.toString(), style = MaterialTheme.calvevanTypography.h4)
                Text(
                    text = stringResource(id = R.string.daily_challenge_leaderboard_weekly_cohort_points_unit),
                    style = MaterialTheme.calvevanTypography.p3
                )
            }
        }
    }
}

/**
 * Works out the explanatory line and chooses between the histogram and the placeholder. The
 * histogram is drawn only when a challenge and result exist, the user has completed the challenge,
 * and at least minPlayers players are counted.
 */
@Composable
private fun GlobalStatsWidget(
    modifier: Modifier,
    challenge: ChallengeEntity?,
    result: ChallengeResultDto?,
    account: AccountEntity?,
    minPlayers: Int = 1
) {
    val model: DailyChallengeLeaderboardViewModel = hiltViewModel()

    // The list comes from the view model. The code below treats each index as a score and each
    // value as the number of players who reached it. The list is rebuilt only when the
    // globalScores object changes.
    val scores = remember(result?.globalScores) {
        result?.globalScores?.let { model.scoresToList(it) } ?: emptyList()
    }
    // maxScore is the largest player count in any bucket, not the highest score reached. It scales
    // the bar heights, and an empty list gives 0.
    val maxScore = scores.maxOrNull() ?: 0
    val playerCount = scores.sum()
    // A missing challenge or result shows the loading text. A challenge that is not yet completed,
    // or too few players, each show their own not-available text before any ratio is computed.
    val info = if (challenge != null && result != null) {
        if (challenge.challengeCompleted == null) {
            stringResource(id = R.string.daily_challenge_leaderboard_global_stats_na_not_played)
        } else if (playerCount < minPlayers) {
            stringResource(id = R.string.daily_challenge_leaderboard_global_stats_na_not_enough_players)
        } else {
            val score = challenge.score ?: 0
            // Sums the buckets below the user's score, so the score must not exceed the number of
            // buckets. Example: counts [2, 3, 5] and score 2 give 5 lower scores out of 10
            // players, a ratio of 0.5.
            val lowerScores = if (score == 0) 0 else scores.subList(0, score).sum()
            val ratio = lowerScores / playerCount.toFloat()
            if (score == 0) {
                // For a score of 0 the text instead reports the share of players who also scored
                // 0. Example: counts [2, 3, 5] give 2 / 10 * 100, which rounds to 20.
                val ratio = scores[0] / playerCount.toFloat() * 100
                stringResource(
                    id = R.string.daily_challenge_leaderboard_global_stats_zero_scorers_text,
                    ratio.roundToInt()
                )
            } else if (ratio < 0.5f) {
                stringResource(
                    id = R.string.daily_challenge_leaderboard_global_stats_low_scorers_text,
                    (ratio * 100f).roundToInt()
                )
            } else {
                stringResource(
                    id = R.string.daily_challenge_leaderboard_global_stats_high_scorers_text,
                    ((1f - ratio) * 100f).roundToInt()
                )
            }
        }
    } else {
        stringResource(id = R.string.daily_challenge_leaderboard_global_stats_na_loading)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Repeats the conditions of the final info branch, so the histogram appears exactly when a
        // percentage or zero-scorer message is shown.
        if (challenge != null && result != null && challenge.challengeCompleted != null && playerCount >= minPlayers) {
            GlobalScoreHistogram(
                modifier = Modifier.weight(1f),
                scores = scores,
                maxScore = maxScore,
                userScore = challenge.score ?: 0,
                account = account
            )
        } else {
            GlobalScorePlaceholder(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            )
        }
        Text(
            text = info,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p3
        )
    }
}

/**
 * Draws two rows with identical spacing: bars of player counts per score, then a marker row with a
 * triangle and the user's avatar. Matching weights and gaps keep the marker under the bar at index
 * userScore.
 */
@Composable
private fun GlobalScoreHistogram(
    modifier: Modifier,
    scores: List<Int>,
    maxScore: Int,
    userScore: Int,
    account: AccountEntity?
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        scores.forEachIndexed { index, count ->
            if (index > 0) {
                Spacer(modifier = Modifier.width(dimensionResource(id = ThemeR.dimen.padding_horizontal_8)))
            }
            // Each bar's height is its count divided by maxScore, with a floor of 0.01 so empty
            // buckets stay visible. Example: counts [1, 4, 0] give heights 0.25, 1.0 and 0.01. The
            // user's bucket is drawn opaque and the others at half alpha.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        brush = if (index == userScore) {
                            SolidColor(LocalContentColor.current)
                        } else {
                            SolidColor(LocalContentColor.current.copy(alpha = 0.5f))
                        },
                        shape = MaterialTheme.calvevanShapes.topRoundedCornersShapeSmall
                    )
                    .fillMaxHeight((count.toFloat() / maxScore).coerceAtLeast(0.01f))
            )
        }
    }
    // Repeats the first row's spacers and equal weights so that each marker column lines up with
    // its bar above.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        scores.forEachIndexed { index, _ ->
            if (index > 0) {
                Spacer(modifier = Modifier.width(dimensionResource(id = ThemeR.dimen.padding_horizontal_8)))
            }
            if (index == userScore) {
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Draws a white triangle pointing up at the user's bar, with width set to 30%
                    // of the column and a square aspect ratio.
                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth(0.3f)
                            .aspectRatio(1f)
                            .padding(top = dimensionResource(id = ThemeR.dimen.padding_horizontal_4)),
                    ) {
                        val trianglePath = Path().apply {
                            moveTo(0f, size.height) // Bottom-left
                            lineTo(size.width, size.height) // Bottom-right
                            lineTo(size.width / 2, 0f) // Top-center
                            close() // Close the path to form the triangle
                        }
                        drawPath(
                            path = trianglePath,
                            color = Color.White
                        )
                    }
                    // Reads the available pixel width and converts it to dp, so the avatar is
                    // exactly as wide as the bar column it sits under.
                    BoxWithConstraints(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = ThemeR.dimen.padding_horizontal_4))
                    ) {
                        val density = LocalDensity.current
                        val widthDP = with(density) { constraints.maxWidth.toDp() }
                        Avatar3(
                            dtoColor = account?.getAvatarColorPartDto(),
                            dto = account?.getAvatarBodyPartDto(),
                            size = widthDP,
                            borderWidth = dimensionResource(id = ThemeR.dimen.border_thin)
                        )
                    }

                }
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shown in place of the histogram while stats are unavailable. It draws the placeholder image
 * inside a dashed border at 60% of the content color's alpha.
 */
@Composable
private fun GlobalScorePlaceholder(modifier: Modifier) {
    val borderColor = LocalContentColor.current.copy(alpha = 0.6f)
    Box(
        modifier = modifier
            .dashedBorder(6.dp, borderColor, dimensionResource(id = ThemeR.dimen.border_thin))
            .padding(vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_global_leaderboard_placeholder),
            contentDescription = "global stats placeholder",
            contentScale = ContentScale.Inside,
        )
    }
}

/**
 * Full-screen container with a vertical gradient, padded for the system bars, with a close button
 * above the content.
 */
@Composable
private fun Background(
    onClose: () -> Unit,
    topColor: Color = Color(0xFFA49BEA),
    bottomColor: Color = Color(0xFF3FB6FF),
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(topColor, bottomColor)
                )
            )
            .systemBarsPadding()
            .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Providing white here makes every LocalContentColor read below it white, including the
        // row backings, chip backgrounds and histogram bars defined elsewhere in this file.
        CompositionLocalProvider(
            LocalContentColor provides Color.White
        ) {
            IconButton(onClick = onClose) {
                WelcomeCloseIcon()
            }
            content()
        }
    }
}

/**
 * Small pill showing a crown icon and a count written as x followed by the number. Its default
 * background is the current content color.
 */
@Composable
private fun CrownChip(
    modifier: Modifier = Modifier,
    crowns: Int,
    backgroundColor: Color = LocalContentColor.current,
    textColor: Color = DefaultColorTokens.AvatarHandleTextColor
) {
    // Nothing is drawn for zero or negative crown counts, so rows without crowns lose the chip and
    // its space entirely.
    if (crowns > 0) {
        Row(
            modifier = modifier
                .background(
                    color = backgroundColor,
                    shape = MaterialTheme.calvevanShapes.pillShape
                )
                .padding(
                    horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_4),
                    vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_2)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_challenge_gold_crown),
                contentDescription = "crown",
                modifier = Modifier.size(dimensionResource(id = ThemeR.dimen.icon_12))
            )
            Text(
                text = "x$crowns",
                modifier = Modifier.padding(
                    start = dimensionResource(id = ThemeR.dimen.padding_horizontal_4)
                ),
                color = textColor,
                style = MaterialTheme.calvevanTypography.p4
            )
        }
    }
}
