package xyz.calvevan.util

/**
 * App-wide analytics sink, reached in composables through LocalAnalytics.
 */
interface Analytics {
    fun logEvent(event: AnalyticsEvent)
    fun logEventWithProperties(event: AnalyticsEvent, vararg properties: AnalyticsProperty)
    fun logsOnline(): Boolean
    fun setDefaults(isLightMode: Boolean)
}
