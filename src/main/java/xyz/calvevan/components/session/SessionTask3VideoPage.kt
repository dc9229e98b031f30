/*
 * Video session page that holds only the indicator, path color and versioned content item id its
 * two interfaces require.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3VideoPage(
    override val indicator: TaskBar4Indicator,
    override val pathColor: Color,
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
) : SessionTask3, SessionTask3ContentItem
