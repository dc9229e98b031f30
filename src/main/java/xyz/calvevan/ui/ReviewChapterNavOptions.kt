package xyz.calvevan.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to a chapter in review mode.
 */
internal object ReviewChapterNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Reopening the same chapter reuses the top entry and restores its saved state.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
