/*
 * Renders the daily challenge news section. It stays empty until the view model emits a current
 * challenge. Before the challenge is started, it shows a teaser, up to three top cohort avatars
 * and a play button. Once started, it shows the signed-in user's placing and their leaderboard
 * row. A LaunchedEffect reads cached cohort results into local remembered state and asks the view
 * model to load pathways, and each recomposition reads that state together with the collected
 * flows to choose what to draw.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.account.auth2.CalvevanAuthState
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.Avatar3
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.caches.LocalFileCacheProvider
import xyz.calvevan.components.challenge.LeaderboardEntry
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.cache.ChallengeCohortResultFileCacheKey
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.theme.R as KR
import jallalix.android.util.R as BKR

/**
 * The globalChallenge callback is invoked only from the play button, always with
 * BackStackTreatment.ON_MAP.
 */
@Composable
fun DailyChallengeNews(globalChallenge: (BackStackTreatment) -> Unit) {
    val newsViewModel: DailyChallengeNewsViewModel = hiltViewModel()
    val analytics = LocalAnalytics.current
    val cache = LocalFileCacheProvider.current
    val accountState = newsViewModel.account.collectAsState(null)
    val authState = newsViewModel.authState.collectAsState()
    val challengeState = newsViewModel.currentChallenge.collectAsState(null)
    // Cohort results are held in remembered state rather than a flow, so they stay null until the
    // effect below assigns them and survive recomposition but not leaving the composition.
    val challengeScores: MutableState<ChallengeResultDto?> = remember {
        mutableStateOf(null)
    }
    val pathwaysState = newsViewModel.pathways.collectAsState()
    // Keying on both auth state and challenge restarts the effect when either changes, so signing
    // in after the challenge has loaded still triggers the cache read.
    LaunchedEffect(authState.value, challengeState.value) {
        challengeState.value?.let {
            if (authState.value == CalvevanAuthState.AUTHENTICATED) {
                // The cache key combines challenge id and the challenge's local date, so each
                // day's cohort results are looked up separately, and the read happens only while
                // authenticated.
                challengeScores.value = cache.getAs(
                    ChallengeCohortResultFileCacheKey(
                        challengeId = it.challengeId,
                        date = it.localDate
                    ),
                    ChallengeResultDto::class.java
                )
            }
        }
        challengeState.value?.let {
            // Pathways load only when the result list has at least one element, and null elements
            // are dropped first, so [a, null, b] is passed as [a, b].
            if (!it.result.isNullOrEmpty()) {
                newsViewModel.loadPathways(it.result!!.filterNotNull())
            }
        }
    }
    // collectAsState starts from null, so nothing is drawn, not even the header, until a challenge
    // is emitted.
    challengeState.value?.let { challengeEntity ->
        SectionHeader(stringResource(id = R.string.daily_challenge_section_title))
        SectionContent(Modifier.fillMaxWidth(), false) {
            // A null challengeStarted selects the not-started teaser branch, and any non-null
            // value selects the results branch.
            if (challengeEntity.challengeStarted == null) {
                Text(
                    text = stringResource(R.string.daily_challenge_teaser),
                    style = MaterialTheme.calvevanTypography.p2
                )
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = KR.dimen.padding_vertical_8)),
                    thickness = dimensionResource(id = KR.dimen.border_medium_thick)
                )
                val challengeResultsDto = challengeScores.value
                val account = accountState.value
                // Sorting ascending then reversing gives descending score order before taking
                // three, so scores 10, 40, 25, 5 yield 40, 25, 10, and a board with fewer entries
                // yields all of them.
                val leaderBoardTop3 = challengeResultsDto?.cohortLeaderboard?.board
                    ?.sortedBy {
                        it.totalScore
                    }?.reversed()
                    ?.take(3) ?: listOf()
                // The leader texts and avatar row appear only when there is at least one entry,
                // and the play button below shows either way.
                if (leaderBoardTop3.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.daily_challenge_leader_text_1),
                        style = MaterialTheme.calvevanTypography.p2
                    )
                    Row(
                        modifier = Modifier
                            .padding(vertical = dimensionResource(id = KR.dimen.padding_vertical_8))
                    ) {
                        leaderBoardTop3.forEachIndexed { index, entry ->
                            val widgetSize = dimensionResource(id = KR.dimen.widget_small)
                            val strokeSize = dimensionResource(id = KR.dimen.border_thin)
                            // For the signed-in user's own entry, the account's current avatar
                            // parts are preferred, and the entry's stored ids are used when the
                            // account getter returns null or the entry belongs to someone else.
                            val avatarColor =
                                if (entry.userId == account?.userId) account?.getAvatarColorPartDto()
                                    ?: entry.avatarBackgroundId else entry.avatarBackgroundId
                            val avatarBody =
                                if (entry.userId == account?.userId) (account?.getAvatarBodyPartDto()
                                    ?: entry.avatarBodyId) else entry.avatarBodyId
                            Avatar3(
                                dto = avatarBody,
                                dtoColor = avatarColor,
                                size = widgetSize,
                                borderWidth = strokeSize,
                            )
                            // Spacers go only between avatars, so three avatars get two spacers.
                            if (index != leaderBoardTop3.lastIndex) {
                                Spacer(modifier = Modifier.width(dimensionResource(id = KR.dimen.padding_horizontal_8)))
                            }
                        }
                    }
                    Text(
                        text = stringResource(R.string.daily_challenge_leader_text_2),
                        modifier = Modifier
                            .padding(bottom = dimensionResource(id = KR.dimen.padding_vertical_16)),
                        style = MaterialTheme.calvevanTypography.p2
                    )
                }
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = remember(analytics, globalChallenge) {
                        {
                            // The event is logged before navigating.
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_10_CLICK_CHALLENGE)
                            globalChallenge(BackStackTreatment.ON_MAP)
                        }
                    },
                    text = stringResource(id = BKR.string.btn_play),
                    colors = CalvevanButtonDefaults.popSurfaceButtonColors(),
                    shape = MaterialTheme.shapes.small,
                    height = dimensionResource(id = KR.dimen.button_height_small)
                )
            } else {
                val challengeResultsDto = challengeScores.value
                val account = accountState.value
                val accountLeaderboardEntry = challengeResultsDto?.cohortLeaderboard?.board
                    ?.firstOrNull { it.userId == account?.userId }
                // this is a bit shady but we need to sort the leaderboard to retrieve our score position
                val placing = challengeResultsDto?.cohortLeaderboard?.board
                    ?.sortedBy {
                        it.totalScore
                    }?.reversed()
                    ?.indexOfFirst { it.userId == account?.userId } ?: -1
                // Any missing piece falls back to the issue message showing the challenge's own
                // score, or 0 when that is null. Because a null account makes account?.email null,
                // account is non-null in the else branch.
                if (accountLeaderboardEntry == null || placing == -1 || account?.email == null || account.activeHandle == null) {
                    Text(
                        text = stringResource(
                            R.string.daily_challenge_result_leaderboard_issue,
                            challengeEntity.score ?: 0
                        ),
                        modifier = Modifier
                            .padding(bottom = dimensionResource(id = KR.dimen.padding_vertical_16)),
                        style = MaterialTheme.calvevanTypography.p2
                    )
                } else {
                    // The text shows placing + 1, so placing 1 reads as 2, while LeaderboardEntry
                    // below receives the unadjusted zero-based placing as rank.
                    Text(
                        text = stringResource(R.string.daily_challenge_result_text, placing + 1),
                        modifier = Modifier
                            .padding(bottom = dimensionResource(id = KR.dimen.padding_vertical_16)),
                        style = MaterialTheme.calvevanTypography.p2
                    )
                    // goToProfile is an empty lambda here, so tapping through to a profile does
                    // nothing from this section.
                    LeaderboardEntry(
                        modifier = Modifier.fillMaxWidth(),
                        pathways = pathwaysState.value,
                        dto = accountLeaderboardEntry,
                        rank = placing,
                        account = account,
                        goToProfile = {},
                        backgroundColor = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
                        textColor = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
        }
    }
}
