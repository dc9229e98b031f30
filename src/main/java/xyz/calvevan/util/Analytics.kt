/*
 * Declares the logging contract and passes one instance to composables through a static
 * composition local, which LogEvent reads.
 */
package xyz.calvevan.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

interface Analytics {
    fun logEvent(event: AnalyticsEvent)
    fun logEventWithProperties(event: AnalyticsEvent, vararg properties: AnalyticsProperty)
    fun logsOnline(): Boolean
    fun setDefaults(isLightMode: Boolean)
}

val LocalAnalytics: ProvidableCompositionLocal<Analytics> = staticCompositionLocalOf<Analytics> {
    // Reading the local with no provider above it throws IllegalStateException.
    error("CompositionLocal Analytics not yet present")
}

@Composable
fun LogEvent(event: AnalyticsEvent) {
    val analytics = LocalAnalytics.current
    // Keyed on the event, so it logs once on entering composition and again only when the event
    // changes.
    LaunchedEffect(event) { analytics.logEvent(event) }
}
