/*
 * Holds one child item's type, suspended flag, two progress values and its total time in
 * milliseconds.
 */
package xyz.calvevan.data.tools

import xyz.calvevan.dto2.content.ContentItemType

data class ChildProgress(
    val type: ContentItemType,
    val suspended: Boolean,
    val progress: Float,
    val progressExcludingSuspended: Float,
    val totalTimeMillis: Long,
)
