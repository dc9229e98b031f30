/*
 * Records a single analytics event when the streak history is viewed.
 */
package xyz.calvevan.ui.streak

import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

internal suspend fun logStreakHistoryView(analytics: Analytics) {
  analytics.logEvent(AnalyticsEvent.STREAK_HISTORY_VIEW)
}
