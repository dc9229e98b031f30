/*
 * Session page for a finished tile: its content item, an optional path content item and version,
 * and a flag marking the session's last page.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3TileComplete(
    override val indicator: TaskBar4Indicator,
    val pathColor: Color,
    val contentItemId: UUID,
    val contentItemVersion: Int,
    val pathContentItemId: UUID?,
    val pathContentItemVersion: Int?,
    val isLastPage: Boolean
    ) : SessionTask3
