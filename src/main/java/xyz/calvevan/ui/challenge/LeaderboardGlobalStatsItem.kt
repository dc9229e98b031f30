/*
 * Renders the global statistics section of the leaderboard as a lazy-list item: a bold header
 * followed by GlobalStatsWidget at full width and a fixed graph height. The challenge, scores and
 * viewer profile are read from State holders at composition time and passed on even when null, so
 * GlobalStatsWidget has to cope with any of them being absent.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.dto.challenge.ChallengeResultDto
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.theme.calvevanTypography

private class LeaderboardGlobalStatsItem(private val challenge: State<DailyChallengeEntity?>,
                                         private val scores: State<ChallengeResultDto?>,
                                         private val privateProfile: State<UserProfileEntity?>) :
        @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Text(text = stringResource(R.string.daily_challenge_leaderboard_global_stats_header),
             style = MaterialTheme.calvevanTypography.h5Bold,
             modifier = Modifier.padding(vertical = dimensionResource(R.dimen.medium_padding)))
        // A fixed height from resources gives the widget bounded space, because a vertical lazy
        // list otherwise offers its items unbounded height.
        val leaderboardGlobalScoresModifier =
                Modifier.fillMaxWidth().height(dimensionResource(R.dimen.medium_graph_size))
        GlobalStatsWidget(leaderboardGlobalScoresModifier,
                          challenge.value,
                          scores.value,
                          privateProfile.value)
    }
}
