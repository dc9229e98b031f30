/*
 * Renders the header of a weekly cohort leaderboard as a lazy list item: a heading that names the
 * cohort, then either a line with the cohort's end date or an empty gap. Both inputs are Compose
 * State values read during composition, so the item recomposes when the leaderboard result or the
 * end date changes.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import xyz.calvevan.compose_components.R
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanTypography

@Composable
internal fun LazyItemScope.CohortHeaderItem(
    scores: State<ChallengeResultDto?>,
    cohortEndDate: State<String?>
) {
    // A null result, a null cohort leaderboard or a null title all fall back to a dash, so the
    // heading still shows before any scores load.
    val cohortTitle = scores.value?.cohortLeaderboard?.cohortTitle ?: "-"
    Text(
        text = stringResource(
            id = R.string.daily_challenge_leaderboard_weekly_cohort_header,
            cohortTitle
        ),
        modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
        style = MaterialTheme.calvevanTypography.h3
    )
    val cohortEndString = cohortEndDate.value
    // With no end date, a spacer as tall as the bottom padding the end-date line would have had
    // keeps space below the heading.
    if (cohortEndString == null) {
        Spacer(modifier = Modifier.height(dimensionResource(id = ThemeR.dimen.padding_vertical_24)))
    } else {
        Text(
            text = stringResource(
                id = R.string.daily_challenge_leaderboard_weekly_cohort_ends,
                cohortEndString
            ),
            modifier = Modifier.padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
            style = MaterialTheme.calvevanTypography.p2
        )
    }
}
