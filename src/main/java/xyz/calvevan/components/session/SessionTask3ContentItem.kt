/*
 * Shared properties that identify a task's content item, its version and its path color.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID

interface SessionTask3ContentItem {
    val contentItemId: UUID
    val contentItemVersion: Int
    val pathColor: Color
}
