/*
 * One page of markdown content in a session task. It identifies the content item, its path, its
 * orb and an optional tile by id and version, and gives its position among the pages.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator

/**
 * It implements three interfaces, so one value works as a session task, a content item and path
 * info; supportMarkdownLinks is true when omitted.
 */
data class SessionTask3MarkdownPage(
    override val indicator: TaskBar4Indicator,
    override val pathColor: Color,
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    override val pathContentItemId: UUID,
    override val pathContentItemVersion: Int,
    val orbContentItemId: UUID,
    val orbContentItemVersion: Int,
    val tileContentItemId: UUID?,
    val tileContentItemVersion: Int?,
    val pageIndex: Int,
    val pages: Int,
    val supportMarkdownLinks: Boolean = true,
) : SessionTask3, SessionTask3ContentItem, SessionTask3PathInfo
