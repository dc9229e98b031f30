/*
 * Renders the weekly cohort header as a lazy-list item: a bold title naming the cohort, then
 * either an end-date line or a blank spacer. Both values are read from State holders during
 * composition, so when either changes the item recomposes and switches between the two layouts.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.foundation.layout.Spacer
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
import xyz.calvevan.ui.theme.calvevanTypography

private class LeaderboardCohortItem(private val scores: State<ChallengeResultDto?>,
                                    private val cohortEndDate: State<String?>) :
        @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Falls back to a dash while the result, its cohort leaderboard or the cohort title is
        // still null.
        Text(text = stringResource(R.string.daily_challenge_leaderboard_weekly_cohort_header,
                                   scores.value?.cohortLeaderboard?.cohortTitle ?: "-"),
             style = MaterialTheme.calvevanTypography.h5Bold,
             modifier = Modifier.padding(top = dimensionResource(R.dimen.medium_padding)))
        // The spacer runs only when the end date is null, because the let block returns Unit
        // otherwise. Its medium-padding height keeps roughly the gap that the end-date text's
        // bottom padding would have left.
        cohortEndDate.value?.let { endDate ->
            Text(text = stringResource(R.string.daily_challenge_leaderboard_weekly_cohort_ends,
                                       endDate),
                 style = MaterialTheme.typography.body1,
                 modifier = Modifier.padding(bottom = dimensionResource(R.dimen.medium_padding)))
        } ?: Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
    }

}
