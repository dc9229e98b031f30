/*
 * Forwards every analytics call to a replaceable delegate, which starts as a no-op sink built from
 * default flags. A coroutine launched at construction reads the account and device. It then
 * installs a Firebase-backed sink when usage metrics are allowed and disable has not been called,
 * or a no-op sink otherwise.
 */
package xyz.calvevan.app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.AnalyticsProperty
import xyz.calvevan.util.analytics.EmptyAnalytics

class AnalyticsProxy(
    scope: CoroutineScope,
    accountRepo: AccountRepo,
) : Analytics {

    /**
     * Account flags are cached by the init load so that disable can rebuild the no-op sink with
     * them; until the load finishes they hold these defaults.
     */
    private var verified: Boolean = false
    private var theme = ThemeMode.DARK
    private var hasHandle = false
    private var disabled = false

    var proxied: Analytics = EmptyAnalytics(
        verified = false,
        theme = ThemeMode.DARK,
        hasHandle = false
    )

    init {
        scope.launch {
            val account = accountRepo.getAccount()
            val device = accountRepo.getDevice()
            verified = account?.email != null
            theme = device?.theme ?: ThemeMode.DARK
            hasHandle = account?.activeHandle != null

            // A missing account or an unset preference counts as consent, so metrics go online by
            // default.
            val usage = accountRepo.getAccount()?.allowUsageMetrics ?: true
            proxied = if (usage && !disabled) {
                FirebaseAnalytics(verified, theme, hasHandle)
            } else EmptyAnalytics(verified, theme, hasHandle)

        }
    }

    /**
     * Swaps in a no-op sink but keeps the loaded account flags; a later completion of the init
     * load keeps it disabled.
     */
    override fun disable() {
        disabled = true
        proxied = EmptyAnalytics(verified, theme, hasHandle)
    }

    override fun logEvent(event: AnalyticsEvent) {
        proxied.logEvent(event)
    }

    override fun logEventWithProperties(
        event: AnalyticsEvent,
        vararg properties: AnalyticsProperty
    ) {
        proxied.logEventWithProperties(event, *properties)
    }

    override fun logsOnline(): Boolean {
        return proxied.logsOnline()
    }
}
