/*
 * Session page for unlocked pathway features, with an optional path color and image media id, plus
 * a last-page flag.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3UnlockedPathwayFeatures(
    override val indicator: TaskBar4Indicator,
    val pathColor: Color?,
    val pathImageMediaId: UUID?,
    val isLastPage: Boolean
) : SessionTask3
