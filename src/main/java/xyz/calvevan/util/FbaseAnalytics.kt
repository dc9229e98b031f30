/*
 * Sends analytics events to Firebase Analytics. Each event's parameters are the caller's
 * properties followed by the theme default stored by setDefaults. The Firebase instance is fetched
 * lazily, and both that lookup and the logging call are wrapped in runCatching, so events are
 * dropped silently when Firebase is unavailable.
 */
package xyz.calvevan.util

import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FbaseAnalytics : Analytics {
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Holds at most one theme property, replaced on each setDefaults call.
     */
    private val defaultProperties = mutableListOf<AnalyticsProperty>()

    init {
        Log.i(this::class.java.simpleName, "Online metrics enabled, using firebase")
    }

    override fun logEvent(event: AnalyticsEvent) {
        logEventWithProperties(event)
    }

    override fun logEventWithProperties(event: AnalyticsEvent, vararg properties: AnalyticsProperty) {
        val bundle = ParametersBuilder()
        // Defaults come after the caller's properties, so a default written under the same key
        // replaces the caller's value in the bundle.
        val pList = (properties.toList()+defaultProperties)
        pList.forEach {
            when (it) {
                is AnalyticsProperty.StringProperty -> bundle.param(it.type.property, it.propertyValue)
                is AnalyticsProperty.DoubleProperty -> bundle.param(it.type.property, it.propertyValue)
                is AnalyticsProperty.LongProperty -> bundle.param(it.type.property, it.propertyValue)
            }
        }
        // A failure while logging is swallowed here instead of reaching the caller.
        runCatching { getLogger()?.logEvent(event.eventName, bundle.bundle) }
    }

    override fun setDefaults(isLightMode: Boolean) {
        // Cleared first so repeated calls never stack several theme properties.
        defaultProperties.clear()
        if (isLightMode) defaultProperties.add(AnalyticsProperty.StringProperty(type = AnalyticsPropertyType.THEME, "light"))
        else defaultProperties.add(AnalyticsProperty.StringProperty(type = AnalyticsPropertyType.THEME, "dark"))
    }

    private fun getLogger(): FirebaseAnalytics? {
        // A failed lookup leaves the field null, so the lookup is retried on the next event.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = runCatching { Firebase.analytics }.getOrNull()
        }
        return firebaseAnalytics
    }

    override fun logsOnline() = true
}
