package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private class DayRewardPageContent(
  private val collectedDays: State<Int>,
  private val viewModel: DayRewardViewModel,
  private val page: MutableState<Page>
) : @Composable (Page) -> Unit {
  @Composable
  override fun invoke(it: Page) {
    when (it) {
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

}
