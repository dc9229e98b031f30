/*
 * Session page that links a content item to an orb content item and an optional tile item, each
 * with a version, and tracks completion within this session.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator

 data class SessionTask3SummaryPage(
     override val indicator: TaskBar4Indicator,
     override val pathColor: Color,
     override val contentItemId: UUID,
     override val contentItemVersion: Int,
     val orbContentItemId: UUID,
     val orbContentItemVersion: Int,
     val tileContentItemId: UUID?,
     val tileContentItemVersion: Int?,
     val completedInSession: Boolean = false
 ) : SessionTask3, SessionTask3ContentItem, SessionTask3Completable {
     override fun completed(): SessionTask3 {
         return copy(completedInSession = true)
     }

     /**
      * Scrolling stays locked until completed() has returned a copy with completedInSession set to
      * true.
      */
     override fun userScrollEnabled() = completedInSession
 }
