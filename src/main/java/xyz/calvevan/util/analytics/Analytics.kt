package xyz.calvevan.util.analytics

/**
 * Call sites log through this interface, so every implementation must accept any AnalyticsEvent.
 */
interface Analytics {
    fun disable()
    /**
     * Reports whether events are currently sent online rather than kept locally.
     */
    fun logsOnline(): Boolean
    fun logEventWithProperties(
        event: AnalyticsEvent,
        vararg properties: AnalyticsProperty
    )

    fun logEvent(
        event: AnalyticsEvent,
    )
}
