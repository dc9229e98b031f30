package xyz.calvevan.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to a course in review mode.
 */
internal object ReviewCourseNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Reopening the same course reuses the top entry and restores its saved state.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
