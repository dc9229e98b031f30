/*
 * Suspending helper that records the knowledge store view event with the given Analytics.
 */
package xyz.calvevan.ui.store

import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

suspend fun logStoreOfKnowledgeView(analytics: Analytics) {
    analytics.logEvent(AnalyticsEvent.KNOWLEDGE_STORE_VIEW)
}
