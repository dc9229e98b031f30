/*
 * Shows the daily challenge leaderboard: a gradient screen with a close button, whose body depends
 * on what DailyChallengeLeaderboardViewModel has loaded so far. The body steps from a loading
 * view, to account setup, to a delayed loading view, to a come-back-later message, and finally to
 * the list. The list opens with a global score histogram and a sentence that places the player's
 * score among all players, followed by the weekly cohort sorted by total score. Rows for other
 * users fetch their public profile for the avatar and crowns, while the user's own row uses the
 * private profile. Several composables here obtain the same view model through hiltViewModel.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.R
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import xyz.calvevan.compose.ui.util.dashedBorder
import xyz.calvevan.dto.challenge.ChallengeCohortLeaderboardEntryDto
import xyz.calvevan.dto.challenge.ChallengeResultDto
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.Avatar2
import xyz.calvevan.ui.common.DelayedScreen
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.avatarHandleTextColor
import xyz.calvevan.ui.theme.avatarScoreBoxColor
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.darken
import xyz.calvevan.util.rememberPublicProfile
import java.util.UUID
import kotlin.math.roundToInt

// Intentionally renders nothing.
internal val emptyContent: @Composable () -> Unit = {
}

/**
 * Composable lambda that shows LoadingWidget filling the space with medium horizontal padding, the
 * same setup the screen uses inline.
 */
internal val loadingContent: @Composable () -> Unit = {
        LoadingWidget(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(id = R.dimen.medium_padding))
        )
    }

/**
 * Back-arrow icon lambda.
 */
internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "back"
        )
    }

/**
 * The when branches are tested in order, so each later branch can rely on the earlier conditions
 * having failed. By the final branch a profile exists, it has both an e-mail and a handle, and the
 * entry, pathways and scores are all loaded. Tapping a row passes that row's handle to
 * navActions.toProfile.
 */
@Suppress("LongParameterList", "LongMethod", "MagicNumber")
@Composable
fun DailyChallengeLeaderboard(navActions: NavActions) {
    val viewModel: DailyChallengeLeaderboardViewModel = hiltViewModel()
    val myProfile by viewModel.privateProfile.collectAsState(initial = null)
    val myEntry by viewModel.challenge.collectAsState(initial = null)
    val pathways by viewModel.pathways.collectAsState()
    val challengeScores by viewModel.challengeScores.collectAsState()

    Background(
        onClose = navActions.back
    ) {
        when {
            // First step: until the private profile arrives, only the loading view is shown.
            myProfile == null -> {
                LoadingWidget(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = dimensionResource(R.dimen.medium_padding))
                )
            }
            // An account without an e-mail or a handle goes to setup: the button opens account
            // creation without an e-mail, else the profile, where the handle is set.
            myProfile?.email == null || myProfile?.handle == null -> {
                SetupAccountWidget(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = dimensionResource(R.dimen.medium_padding)),
                    goProfile = {
                        if (myProfile?.email == null) {
                            navActions.navigateToAccountCreation()
                        } else {
                            navActions.navigateToProfile()
                        }
                    }
                )
            }
            // Reached only with a complete profile. An empty pathway map counts as not loaded, so
            // this view stays up while no pathways are known. The loading view is wrapped in
            // DelayedScreen with 1000 ms and an empty placeholder.
            myEntry == null ||
                    pathways.isEmpty() ||
                    challengeScores == null -> {
                // Challenge data not loaded yet
                DelayedScreen(
                    1000L,
                    placeholder = {},
                    content = {
                        LoadingWidget(
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = dimensionResource(R.dimen.medium_padding))
                        )
                    }
                )
            }
            // A board with fewer than three entries is treated the same as no board. The size test
            // runs only when board is non-null, because || stops at the first true operand.
            challengeScores?.cohortLeaderboard?.board == null ||
                    challengeScores?.cohortLeaderboard?.board?.size!! < 3 -> {
                ComeBackLaterWidget(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = dimensionResource(R.dimen.medium_padding)),
                    myProfile
                )
            }
            else -> {
                // Leaderboard reads its data from the view model itself rather than from the
                // values collected here.
                Leaderboard(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = dimensionResource(R.dimen.medium_padding)),
                    goToProfile = {
                        navActions.toProfile(it)
                    }
                )
            }
        }
    }
}

/**
 * Looping Lottie in a square 70 % of the width, with a loading text below it. Weights of 0.6 above
 * and 1 below place the group a little above the vertical centre.
 */
@Composable
internal fun LoadingWidget(modifier: Modifier = Modifier) {
    val composition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_octopus_buffered))

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(0.6f))
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.fillMaxSize(),
                isPlaying = true,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Fit,
                clipToCompositionBounds = true,
            )
        }
        Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.large_padding)))
        Text(
            text = stringResource(R.string.daily_challenge_leaderboard_loading),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h5Bold
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Shown when the cohort board is missing or has fewer than three entries: the user's large avatar
 * and a message. It uses the same 0.6 and 1 weights as the loading view.
 */
@Composable
private fun ComeBackLaterWidget(modifier: Modifier = Modifier, privateProfile: UserProfileEntity?) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(0.6f))

        Avatar2(
            userProfile = privateProfile,
            avatarSize = dimensionResource(R.dimen.avatar_size_large),
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
        Text(
            text = stringResource(R.string.daily_challenge_leaderboard_come_back_later),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h5Bold
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * A message and one button; goProfile decides where the button leads. Equal weights above and
 * below centre the group, and the lower spacer also carries the navigation-bar padding.
 */
@Composable
private fun SetupAccountWidget(modifier: Modifier = Modifier, goProfile: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.daily_challenge_leaderboard_need_account_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h5Bold
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
        StandardButton(
            modifier = Modifier.fillMaxWidth(0.8f),
            onClick = goProfile,
            text = stringResource(R.string.btn_setup_account),
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
        )
        Spacer(
            Modifier
                .weight(1f)
                .navigationBarsPadding()
        )
    }
}

/**
 * Lazy list with two fixed items, the global stats square and the cohort end text, followed by one
 * row per cohort entry. Entries without a handle are dropped, and the rest are shown from the
 * highest to the lowest totalScore.
 */
@Suppress("LongParameterList")
@Composable
private fun Leaderboard(
    modifier: Modifier = Modifier,
    goToProfile: (
        String,
    ) -> Unit
) {
    val viewModel: DailyChallengeLeaderboardViewModel = hiltViewModel()

    val myChallengeEntity by viewModel.challenge.collectAsState(initial = null)
    val challengeScores by viewModel.challengeScores.collectAsState(initial = null)
    val nextCohortDate by viewModel.cohortEndDate.collectAsState()
    val myProfile by viewModel.privateProfile.collectAsState(initial = null)
    val crownCount by viewModel.crownCount.collectAsState(initial = null)
    val pathways by viewModel.pathways.collectAsState()

    // Sorted ascending by totalScore, then reversed. Example: totals 12, 30, 21 give 30, 21, 12.
    // The sort keeps equal totals in their original order, and the reversal then flips them. The
    // list is recomputed only when the cohortLeaderboard object changes.
    val cohortLeaderboard = remember(challengeScores?.cohortLeaderboard) {
        challengeScores?.cohortLeaderboard?.board?.filter { it.handle != null }
            ?.sortedWith { a, b -> compareValues(a.totalScore, b.totalScore) }?.reversed() ?: listOf()
    }

    LazyColumn(modifier = modifier) {
        item {
            GlobalStatsWidget(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                myChallengeEntity,
                challengeScores,
                myProfile
            )
        }
        item {
            // The cohort end text appears only when a cohort exists; a null date shows as an empty
            // string.
            if (challengeScores?.cohortLeaderboard != null) {
                Text(
                    text = nextCohortDate.orEmpty(),
                    modifier = Modifier.padding(vertical = dimensionResource(R.dimen.medium_padding)),
                    style = MaterialTheme.typography.h6
                )
            }
        }
        // Position is i + 1 in the filtered and sorted list. A missing crown count is passed as 0.
        items(cohortLeaderboard.size) { i ->
            LeaderboardEntry(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.small_padding)),
                pathways,
                cohortLeaderboard[i],
                i + 1,
                myProfile,
                crownCount ?: 0,
                goToProfile
            )
        }
    }
}

/**
 * One cohort row: a two-digit position, then a box holding the avatar, the name, a crown chip, the
 * glyph line for the challenge and the total score. The row matching the private profile id is
 * white, shows the localized "you" label, and uses the private avatar and crownCount. Other rows
 * use the public profile fetched by handle and a translucent background.
 */
@Suppress("MagicNumber")
@Composable
internal fun LeaderboardEntry(
    modifier: Modifier,
    pathways: Map<UUID, Pathway2>,
    dto: ChallengeCohortLeaderboardEntryDto,
    position: Int,
    privateProfile: UserProfileEntity?,
    privateProfileCrowns: Int,
    goToProfile: (String) -> Unit,
) {
    val me = dto.userId == privateProfile?.id
    val background: Color = if (me) {
        Color.White
    } else {
        LocalContentColor.current.copy(alpha = 0.3f)
    }
    // The public profile is fetched for every row, including the user's own, although that row
    // reads only privateProfile.
    val publicProfile = rememberPublicProfile(dto.handle)
    // A missing challenge score counts as 0 for the glyphs; perfect is true only for a score of
    // exactly 10.
    val score = (dto.challengeScore ?: 0)
    val perfect = dto.challengeScore?.let { it == 10 } ?: false
    // The arguments are positional, so perfect fills the usedSkip parameter. For a ten-entry
    // result the extra glyph is therefore added only when the score is not 10.
    val emojis = rememberEmojisFromUUIDs(
        pathways,
        score, perfect,
        dto.challengePathwayResult ?: listOf(),
    )
    // Tapping opens another user's profile by handle. Taps on one's own row, or on a row without a
    // handle, do nothing.
    Row(
        modifier = modifier.clickable { if (dto.userId != privateProfile?.id) dto.handle?.let { goToProfile(it) } },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Zero-padded to two digits: position 3 shows as 03, and 12 shows as 12.
        Text(
            text = String.format("%02d", position),
            modifier = Modifier.padding(end = dimensionResource(R.dimen.medium_padding)),
            style = MaterialTheme.typography.h4
        )

        Row(
            modifier = Modifier
                .weight(1f)
                .background(background, MaterialTheme.shapes.medium)
                .padding(dimensionResource(R.dimen.small_padding)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            if (dto.userId == privateProfile?.id) {
                Avatar2(
                    avatarSize = dimensionResource(R.dimen.small_widget_size),
                    avatarBorderWidth = dimensionResource(R.dimen.border_thin),
                    avatarBody = privateProfile?.avatarBody,
                    avatarGear = privateProfile?.avatarGear,
                    avatarBackgroundGradient = privateProfile?.avatarBackgroundGradient,
                )
            } else {
                Avatar2(
                    avatarSize = dimensionResource(R.dimen.small_widget_size),
                    avatarBorderWidth = dimensionResource(R.dimen.border_thin),
                    avatarBody = publicProfile.value.payload?.avatarBody,
                    avatarGear = publicProfile.value.payload?.avatarGear,
                    avatarBackgroundGradient = publicProfile.value.payload?.avatarBackgroundGradient,
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.standard_padding)),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(
                        bottom = dimensionResource(
                            R.dimen.small_padding
                        )
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (dto.userId == privateProfile?.id) stringResource(R.string.daily_challenge_leaderboard_weekly_cohort_you) else (dto.handle
                            ?: ""),
                        modifier = Modifier.padding(end = dimensionResource(R.dimen.standard_padding)),
                        color = avatarHandleTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6
                    )
                    if (dto.userId == privateProfile?.id) {
                        CrownChip(
                            crowns = privateProfileCrowns,
                            bgColor = LocalContentColor.current.darken(0.1f),
                        )
                    } else {
                        // Crowns for other users are the gold count plus the diamond count from
                        // the public profile, each treated as 0 until the profile has loaded.
                        CrownChip(
                            crowns = (publicProfile.value.payload?.challengeCrownsGold
                                ?: 0) + (publicProfile.value.payload?.challengeCrownsDiamond ?: 0),
                            bgColor = LocalContentColor.current,
                        )
                    }
                }
                // A null challenge score means the user has not played this challenge, so a text
                // is shown instead of glyphs.
                if (dto.challengeScore != null) {
                    Text(
                        text = emojis.joinToString(""),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    Text(
                        text = stringResource(R.string.daily_challenge_leaderboard_weekly_cohort_user_not_played),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
            Column(
                modifier = Modifier
                    .background(avatarScoreBoxColor, MaterialTheme.shapes.medium)
                    .padding(
                        horizontal = dimensionResource(R.dimen.standard_padding),
                        vertical = dimensionResource(R.dimen.small_padding)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // totalScore, which also sets the order of the list, is shown here. The glyph line
                // above reflects only the current challenge.
                Text(
                    text = dto.totalScore.toString(),
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = stringResource(R.string.daily_challenge_leaderboard_weekly_cohort_points_unit),
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}

/**
 * Turns the global score counts into a histogram and one sentence. The code treats index i of
 * globalScoreList as the number of players who scored i, so the sum of the list is the number of
 * players. The histogram and a percentage sentence are used only when the challenge and the scores
 * are loaded, the user has completed the challenge, and at least minGlobalPlayers players exist.
 * Otherwise a dashed placeholder and a text explaining which condition failed are shown.
 */
@Composable
internal fun GlobalStatsWidget(
    modifier: Modifier,
    challenge: DailyChallengeEntity?,
    scores: ChallengeResultDto?,
    privateProfile: UserProfileEntity?,
    minGlobalPlayers: Int = 20
) {
    val viewModel: DailyChallengeLeaderboardViewModel = hiltViewModel()
    // The counts are converted by the view model and remembered per globalScores object. With no
    // scores the list is empty, so maxScore and totalScores are both 0.
    val globalScoreList = remember(scores?.globalScores) {
        scores?.globalScores?.let { viewModel.scoresToList(it) }.orEmpty()
    }
    val maxScore = globalScoreList.maxOrNull() ?: 0
    val totalScores = globalScoreList.sum()
    val text =
        if (challenge == null || scores == null) {
            stringResource(R.string.daily_challenge_leaderboard_global_stats_na_loading)
        } else if (challenge.challengeCompleted == null) {
            stringResource(R.string.daily_challenge_leaderboard_global_stats_na_not_played)
        } else if (totalScores < minGlobalPlayers) {
            stringResource(R.string.daily_challenge_leaderboard_global_stats_na_not_enough_players)
        } else {
            val score = challenge.score ?: 0
            // Players who scored lower are the counts at indices below the user's score. Example:
            // counts 5, 10, 20, 40, 25 (100 players) and a score of 2 give 5 + 10 = 15, a fraction
            // of 0.15. subList needs the score to be no larger than the list size.
            val playersWorse: Int = if (score == 0) 0 else globalScoreList.subList(0, score).sum()
            val playersWorseFrac = playersWorse.toFloat() / totalScores.toFloat()
            // A score of 0 reports the share of players who also scored zero instead. With the
            // counts above, 5 / 100 shows as 5 %.
            if (score == 0) {
                stringResource(
                    R.string.daily_challenge_leaderboard_global_stats_zero_scorers_text,
                    (globalScoreList[0].toFloat() / totalScores.toFloat() * 100f).roundToInt()
                )
            } else if (playersWorseFrac < 0.5f) {
                // Below half, the text reports the share of players who scored lower: 15 % in the
                // example.
                stringResource(
                    R.string.daily_challenge_leaderboard_global_stats_low_scorers_text,
                    (playersWorseFrac * 100f).roundToInt()
                )
            } else {
                // Otherwise it reports the share who did not score lower: a fraction of 0.7 shows
                // as 30 %.
                stringResource(
                    R.string.daily_challenge_leaderboard_global_stats_high_scorers_text,
                    ((1f - playersWorseFrac) * 100f).roundToInt()
                )
            }
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same conditions as the final else branch for the text, so the histogram appears exactly
        // when a percentage sentence does.
        if (challenge != null && scores != null && challenge.challengeCompleted != null && totalScores >= minGlobalPlayers) {
            GlobalScoreHistogram(
                Modifier.weight(1f), globalScoreList,
                maxScore, challenge.score ?: 0, privateProfile
            )
        } else {
            GlobalScorePlaceholder(Modifier.weight(1f).fillMaxWidth())
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.medium_padding)),
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}

/**
 * Two rows with matching spacing: bars aligned to the bottom, then a marker row in which only the
 * column under the user's score holds an avatar. Both rows give every index weight 1 and put the
 * same small gap before every index after the first, so the avatar column lines up with its bar.
 */
@Composable
private fun GlobalScoreHistogram(
    modifier: Modifier,
    histogram: List<Int>,
    max: Int,
    userScore: Int,
    privateProfile: UserProfileEntity?
) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {

        histogram.forEachIndexed { i, _ ->
            if (i > 0) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small_padding)))
            }
            // The user's bar uses the full content colour; every other bar is drawn at half alpha.
            val brush = if (i == userScore) SolidColor(LocalContentColor.current) else {
                SolidColor(LocalContentColor.current.copy(0.5f))
            }
            // Bar height is the count relative to the largest count, with a floor of 1 % so scores
            // nobody reached still show a sliver. Example: a count of 20 against a maximum of 40
            // fills half the height.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        brush = brush,
                        shape = MaterialTheme.calvevanShapes.topRoundedCornersShapeSmall
                    )
                    .fillMaxHeight((histogram[i].toFloat() / max.toFloat()).coerceAtLeast(0.01f))
            )
        }
    }

    // Marker row: shows the user's avatar under the bar of their own score
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        histogram.forEachIndexed { i, _ ->
            if (i > 0) {
                Spacer(Modifier.width(dimensionResource(R.dimen.small_padding)))
            }
            // A score outside the list's indices matches no column, so no avatar appears.
            if (i == userScore) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The empty Canvas takes up a square of 30 % of the column width above the
                    // avatar.
                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth(0.3f)
                            .aspectRatio(1f)
                            .padding(top = dimensionResource(R.dimen.tiny_padding)),
                        onDraw = {
                        }
                    )
                    BoxWithConstraints(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.tiny_padding))
                    ) {
                        // The avatar size is the column's measured width, converted from pixels to
                        // dp.
                        val width = with(LocalDensity.current) { constraints.maxWidth.toDp() }
                        Avatar2(
                            userProfile = privateProfile,
                            avatarSize = width,
                            avatarBorderWidth = dimensionResource(R.dimen.border_thin),
                        )
                    }
                }
            } else {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Box with a dashed border and a placeholder image, drawn under a content alpha of 0.6.
 */
@Suppress("MagicNumber")
@Composable
private fun GlobalScorePlaceholder(modifier: Modifier) {
    CompositionLocalProvider(LocalContentAlpha provides 0.6f) {
        Box(
            modifier = modifier
                .dashedBorder(
                    6.dp,
                    LocalContentColor.current.copy(alpha = 0.6f),
                    dimensionResource(R.dimen.border_thin)
                )
                .padding(vertical = dimensionResource(R.dimen.standard_padding)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_global_leaderboard_placeholder),
                contentDescription = "global stats placeholder",
                contentScale = ContentScale.Inside
            )
        }
    }
}

/**
 * Full-screen vertical gradient with system-bar padding and white content colour. A close icon
 * button sits at the top, and the screen content follows it in the same column.
 */
@Composable
private fun Background(
    onClose: () -> Unit,
    topColour: Color = Color(0xFFA49BEA),
    bottomColour: Color = Color(0xFF3FB6FF),
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        topColour,
                        bottomColour
                    )
                )
            )
            .systemBarsPadding()
            .padding(bottom = dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            IconButton(
                onClick = onClose
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_x),
                    contentDescription = "close",
                    tint = LocalContentColor.current,
                )
            }
            content()
        }
    }
}

/**
 * Draws nothing for zero or negative crowns. Otherwise it shows the crown image and the count, for
 * example x3 for three crowns.
 */
@Composable
private fun CrownChip(
    modifier: Modifier = Modifier,
    crowns: Int,
    bgColor: Color = LocalContentColor.current,
    textColor: Color = avatarHandleTextColor
) {
    if (crowns > 0) {
        Row(
            modifier = modifier
                .background(
                    color = bgColor,
                    shape = MaterialTheme.calvevanShapes.chipShape
                )
                .padding(
                    horizontal = dimensionResource(R.dimen.small_padding),
                    vertical = dimensionResource(R.dimen.tiny_padding)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_challenge_gold_crown),
                contentDescription = "crown",
                modifier = Modifier.size(dimensionResource(R.dimen.icon_tiny))
            )
            Text(
                modifier = Modifier.padding(start = dimensionResource(R.dimen.tiny_padding)),
                text = "x$crowns",
                color = textColor,
                style = MaterialTheme.calvevanTypography.chipText
            )
        }
    }
}
