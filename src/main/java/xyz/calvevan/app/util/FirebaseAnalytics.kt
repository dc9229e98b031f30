/*
 * Sends events to Firebase Analytics and attaches account-verified, has-handle and theme values,
 * fixed at construction, to each event. Properties become entries in a parameter bundle according
 * to their subtype. The Firebase instance is fetched lazily, so a failed lookup leaves logging
 * silent instead of throwing.
 */
package xyz.calvevan.app.util

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.AnalyticsProperty
import xyz.calvevan.util.analytics.AnalyticsPropertyType

class FirebaseAnalytics(verified: Boolean, theme: ThemeMode, hasHandle: Boolean) : Analytics {

    private var firebaseLogger: com.google.firebase.analytics.FirebaseAnalytics? = null
    private var enabled = true

    /**
     * The two flags are sent as 0 or 1 longs, and the theme is sent as its numeric id.
     */
    private val defaultProperties = listOf(
        AnalyticsProperty.LongProperty(
            type = AnalyticsPropertyType.ACCOUNT_VERIFIED,
            propertyValue = if (verified) 1L else 0L
        ),
        AnalyticsProperty.LongProperty(
            type = AnalyticsPropertyType.ACCOUNT_HAS_HANDLE,
            propertyValue = if (hasHandle) 1L else 0L
        ),
        AnalyticsProperty.LongProperty(
            type = AnalyticsPropertyType.THEME,
            propertyValue = theme.id.toLong()
        )
    )

    init {
        Log.i(this::class.java.simpleName, "Online metrics enabled, using firebase")
    }

    override fun disable() {
        enabled = false
    }

    override fun logEvent(event: AnalyticsEvent) {
        Log.i("FirebaseAnalytics", "Log  event: $event")
        // With no extra properties, only the three default values are attached.
        logEventWithProperties(event)
    }

    override fun logEventWithProperties(
        event: AnalyticsEvent,
        vararg properties: AnalyticsProperty
    ) {
        val params = ParametersBuilder()
        (properties.toList() + defaultProperties).forEach {
            when (it) {
                is AnalyticsProperty.StringProperty -> params.param(
                    key = it.type.property,
                    value = it.propertyValue
                )

                is AnalyticsProperty.DoubleProperty -> params.param(
                    key = it.type.property,
                    value = it.propertyValue
                )

                is AnalyticsProperty.LongProperty -> params.param(
                    key = it.type.property,
                    value = it.propertyValue
                )
            }
        }

        // Any error raised while sending is dropped, so a logging failure does not propagate to
        // the caller.
        try {
            getLogger()?.logEvent(event.eventName, params.bundle)
        } catch (e: Throwable) {
            // not sending
        }
    }

    private fun getLogger(): com.google.firebase.analytics.FirebaseAnalytics? {
        // A failed lookup leaves the field null, so the next call tries again.
        if (firebaseLogger == null) {
            firebaseLogger = try {
                Firebase.analytics
            } catch (e: Throwable) {
                null
            }
        }

        // After disable, the cached instance is kept but withheld, so later events become no-ops.
        return if (enabled) firebaseLogger else null
    }

    /**
     * Reports true even after disable.
     */
    override fun logsOnline(): Boolean = true
}
