package xyz.calvevan.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigates to the Store of Knowledge overview.
 */
internal object StoreOfKnowledgeNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Single copy on top; the overview's saved state, such as scroll position, is restored.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
