/*
 * Logs an app event through the deprecated events API by building a SendAppEvent operation and
 * running it through the shared CalvevanApi on the IO dispatcher.
 */
package xyz.calvevan.api.features.appevents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.AppEventRequestType

class AppEventsApi internal constructor(private val api: CalvevanApi) {
    /**
     * Log app event
     * @see [xyz.calvevan.api.features.appevents.SendAppEvent]
     *
     * @param appEventRequestType event type
     * @param params additional params for event
     */
    @Deprecated(message = "Use Metrics API instead")
    suspend fun logEvent(
        appEventRequestType: AppEventRequestType, params: Map<String, Any> = emptyMap()
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        SendAppEvent(appEventRequestType, params).run {
            // execute must finish before getResult, because the result is read from state that the
            // operation sets while it runs.
            api.execute(this)
            getResult()
        }
    }
}
