/*
 * Implements Analytics by writing events and theme defaults to the Android log under one tag,
 * without sending anything; logsOnline reports false.
 */
package xyz.calvevan.util

import android.util.Log

class EmptyAnalytics : Analytics {
    init {
        Log.i("Calvevan", "Online metrics disabled, using log output")
    }

    override fun logEvent(event: AnalyticsEvent) {
        // Forwards with no properties, so the log shows an empty list.
        logEventWithProperties(event)
    }

    override fun logEventWithProperties(
        event: AnalyticsEvent,
        vararg properties: AnalyticsProperty
    ) {
        Log.i("Calvevan", "${event.eventName} - ${properties.map { it }}")
    }

    override fun setDefaults(isLightMode: Boolean) {
        Log.i("Calvevan", "is light mode: $isLightMode")
    }

    override fun logsOnline() = false
}
