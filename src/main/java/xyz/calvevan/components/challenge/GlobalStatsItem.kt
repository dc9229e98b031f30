/*
 * Renders the global statistics section of the challenge leaderboard as a lazy list item: a
 * heading followed by GlobalStatsWidget at full width and a fixed 250 dp height. The three State
 * inputs are read here and their current values are passed on to the widget. Because the reads
 * happen in this item, it recomposes whenever any of the three changes.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp

import xyz.calvevan.compose_components.R
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanTypography

@Composable
internal fun LazyItemScope.GlobalStatsItem(
    challengeEntity: State<ChallengeEntity?>,
    scores: State<ChallengeResultDto?>,
    account: State<AccountEntity?>
) {
    Text(
        text = stringResource(id = R.string.daily_challenge_leaderboard_global_stats_header),
        modifier = Modifier.padding(vertical = dimensionResource(id = ThemeR.dimen.padding_horizontal_24)),
        style = MaterialTheme.calvevanTypography.h3
    )
    // Any of these values may be null and is passed on as it is, so GlobalStatsWidget decides how
    // a missing challenge, missing scores or missing account is shown.
    GlobalStatsWidget(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        challengeEntity = challengeEntity.value,
        scores = scores.value,
        account = account.value
    )
}
