/*
 * Records the first app open: on each open, if the stored first-open timestamp still equals -1,
 * the current clock time is saved and an onboarding-finish analytics event is logged.
 */
package xyz.calvevan.repo

import android.content.Context
import java.time.Clock
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.PreferenceProvider

class AppEventRepository(
    private val clock: Clock,
    private val api: CalvevanApi,
    private val preferenceProvider: PreferenceProvider,
    private val analytics: Analytics,
    private val context: Context
) {

    /**
     * Called on every new app open.
     */
    suspend fun onAppOpen() {
        // save timestamp of first app open
        if(preferenceProvider.firstOpenTimestamp == -1L) {
            // Taken from the injected Clock, so a fixed clock gives a predictable timestamp.
            val value = clock.millis()
            preferenceProvider.setFirstOpenTimestamp(value)
            analytics.logEvent(AnalyticsEvent.ONBOARDING_FINISH)
        }
    }
}
