/*
 * Renders one row of a cohort leaderboard in a lazy list. It takes the entry at the given index
 * from board and hands it to LeaderboardEntry together with a one-based rank. The pathway map and
 * account are read from State, so the row recomposes when either changes.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import java.util.UUID

import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.dto2.challenge.ChallengeCohortLeaderboardEntryDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.theme.R

@Composable
internal fun LazyItemScope.LeaderboardEntryItem(
    index: Int,
    board: List<ChallengeCohortLeaderboardEntryDto>,
    pathways: State<Map<UUID, PathwayDataContentDto>?>,
    account: State<AccountEntity?>,
    goToProfile: (String) -> Unit
) {
    // index must lie within board, since an index outside it throws IndexOutOfBoundsException.
    val dto = board[index]
    // The rank is index plus one, so the entry at index 0 shows rank 1.
    LeaderboardEntry(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_8)),
        pathways = pathways.value,
        dto = dto,
        rank = index.inc(),
        account = account.value,
        goToProfile = goToProfile
    )
}
