/*
 * Immutable tree node pairing a content item's id and type with its progress values and child
 * nodes.
 */
package xyz.calvevan.app.ui.settings

import xyz.calvevan.dto2.content.ContentItemType
import java.util.UUID

data class DebugProgress(
    val contentItemId: UUID,
    val type: ContentItemType,
    val progress: Float,
    val progressExSuspended: Float?,
    val suspended: Boolean?,
    val children: List<DebugProgress>
)
