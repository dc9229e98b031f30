package xyz.calvevan.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to the user report screen.
 */
internal object ReportUserNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * State is not restored, so each report starts with an empty form.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = false
    }
}
