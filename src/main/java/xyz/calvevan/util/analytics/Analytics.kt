/*
 * Declares an analytics interface for logging events, with or without properties, and a
 * composition local that supplies it.
 */
package xyz.calvevan.util.analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

interface Analytics {
    fun disable()
    fun logsOnline(): Boolean
    fun logEventWithProperties(
        event: AnalyticsEvent,
        vararg properties: AnalyticsProperty
    )

    fun logEvent(
        event: AnalyticsEvent,
    )
}

/**
 * Reading this local without a provider throws an IllegalStateException.
 */
val LocalAnalytics: ProvidableCompositionLocal<Analytics> = staticCompositionLocalOf<Analytics> {
    error("CompositionLocal Analytics not yet present")
}
