/*
 * Renders one row of the cohort leaderboard inside an indexed lazy list. It looks the entry up by
 * position and passes it to LeaderboardEntry with the current pathways, viewer profile and crown
 * count. The board list is fixed when the object is built, so a changed board needs a new
 * instance. The State inputs are read again on each composition.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.R
import xyz.calvevan.dto.challenge.ChallengeCohortLeaderboardEntryDto
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import java.util.UUID

private class LeaderboardEntryItem(private val board: List<ChallengeCohortLeaderboardEntryDto>,
                                   private val pathways: State<Map<UUID, Pathway2>>,
                                   private val privateProfile: State<UserProfileEntity?>,
                                   private val crownCount: State<Int?>,
                                   private val goToProfile: (String) -> Unit) :
        @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the board, or the lookup throws.
        val entry = board[index]
        val entryModifier =
                Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.standard_padding))
        // Positions on the board are shown 1-based.
        LeaderboardEntry(entryModifier,
                         pathways.value,
                         entry,
                         index + 1,
                         privateProfile.value,
                         crownCount.value ?: 0,
                         goToProfile)
    }
}
