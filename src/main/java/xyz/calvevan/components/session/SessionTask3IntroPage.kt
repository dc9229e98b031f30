/*
 * Represents an intro page step carrying its own versioned content item, a required orb item, and
 * an optional tile item whose version is also nullable.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3IntroPage(
    override val indicator: TaskBar4Indicator,
    override val pathColor: Color,
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    val orbContentItemId: UUID,
    val orbContentItemVersion: Int,
    val tileContentItemId: UUID?,
    val tileContentItemVersion: Int?,
    val completedInSession: Boolean = false,
) :
    SessionTask3, SessionTask3ContentItem, SessionTask3Completable {
    /**
     * Scrolling unlocks only on the copy returned by completed(), since a freshly built page
     * defaults completedInSession to false.
     */
    override fun userScrollEnabled(): Boolean {
        return completedInSession
    }

    override fun completed(): SessionTask3 {
        return this.copy(completedInSession = true)
    }
}
