package xyz.calvevan.ui.home.sheets2

import kotlinx.coroutines.flow.FlowCollector
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

private class HeaderPagerSwipeCollector<T>(private val analytics: Analytics) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    // Page 0 is skipped, so only a move onto a later page logs a swipe event.
    if (value > 0) {
      analytics.logEvent(AnalyticsEvent.UI_FEATURE_PATHWAY_SWIPE)
    }
  }
}
