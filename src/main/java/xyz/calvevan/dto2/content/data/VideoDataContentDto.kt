/*
 * Video content item that holds only the UUID of its media; its type defaults to VIDEO.
 */
package xyz.calvevan.dto2.content.data

import java.util.UUID

import xyz.calvevan.dto2.content.ContentItemType

data class VideoDataContentDto(
    override val type: ContentItemType = ContentItemType.VIDEO,
    val videoMediaId: UUID,
) : DataContentItem
