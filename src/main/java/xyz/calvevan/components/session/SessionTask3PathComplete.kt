/*
 * Holds the results of a finished path: tile and orb counts, learning time in milliseconds and an
 * optional title.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator

/**
 * It declares pathColor and the content fields itself rather than overriding them.
 */
data class SessionTask3PathComplete(
    override val indicator: TaskBar4Indicator,
    val pathColor: Color,
    val contentItemId: UUID,
    val contentItemVersion: Int,
    val pathId: UUID,
    val pathTitle: String?,
    val tiles: Int,
    val orbs: Int,
    val learningTimeMillis: Long,
    val isLastPage: Boolean,
) : SessionTask3
