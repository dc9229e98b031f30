/*
 * Records analytics only locally: each event goes to the Android log alongside three fixed
 * properties derived from the constructor arguments, and logsOnline reports false.
 */
package xyz.calvevan.util.analytics

import android.util.Log
import xyz.calvevan.dto2.profile.ThemeMode

class EmptyAnalytics(
	verified: Boolean,
	theme: ThemeMode,
	hasHandle: Boolean
) : Analytics {
	/**
	 * Booleans map to 1L or 0L, and the theme is stored as its numeric id.
	 */
	private val defaultProperties = listOf(
		AnalyticsProperty.LongProperty(AnalyticsPropertyType.ACCOUNT_VERIFIED, if (verified) 1L else 0L),
		AnalyticsProperty.LongProperty(AnalyticsPropertyType.ACCOUNT_HAS_HANDLE, if (!hasHandle) 0L else 1L),
		AnalyticsProperty.LongProperty(AnalyticsPropertyType.THEME, theme.id.toLong())
	)

	init {
		Log.i(
			"Calvevan",
			"Online metrics disabled, using log output"
		)
	}

	override fun logEvent(event: AnalyticsEvent) {
		logEventWithProperties(event)
	}

	override fun logEventWithProperties(event: AnalyticsEvent, vararg properties: AnalyticsProperty) {
		// Defaults print before the call's extras; a repeated property type is listed twice, not
		// merged.
		Log.i("CalvevanLabs", "${event.eventName} - ${(defaultProperties + properties).map { it }}")
	}

	override fun logsOnline() = false

	override fun disable() {
		// DO nothing
	}
}
