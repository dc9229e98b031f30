package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The content of DayReward's pages: it reads page itself rather than Crossfade's state.
@Composable
internal fun DayRewardContent(
  collectedDays: State<Int>,
  viewModel: DayRewardViewModel,
  page: MutableState<Page>
) {
    when (page.value) {
      Page.WELCOME -> Welcome(collectedDays.value) {
        page.value = Page.COLLECT
      }
      Page.COLLECT -> {
        // The chest shows the day about to be collected, one past the count already collected. For
        // example, 3 collected days opens day 4.
        OpenChest(collectedDays.value+1, viewModel::collect)
      }
    }
  }
