/*
 * Represents a session task step bound to a versioned content item, with optional path and orb
 * ids; completed() records completion by returning a copy with completedInSession set.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3HowWhy(
    override val indicator: TaskBar4Indicator,
    override val pathColor: Color,
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    val pathId: UUID?,
    val orbId: UUID?,
    val notificationsEnabled: Boolean,
    val completedInSession: Boolean = false
) : SessionTask3, SessionTask3Completable, SessionTask3ContentItem {
    override fun completed(): SessionTask3HowWhy {
        return copy(completedInSession = true)
    }

    /**
     * Fixed false: scrolling stays locked even after completion.
     */
    override fun userScrollEnabled(): Boolean {
        return false
    }
}
