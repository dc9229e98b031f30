/*
 * Request payload carrying what is needed to create a content item: its type, data, owning team,
 * public-read flag and outbound link ids.
 */
package xyz.calvevan.dto2.content.meta

import io.swagger.v3.oas.annotations.media.Schema
import java.util.UUID

import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.DataContentItem

/**
 * Only parentId has a default (null), so it may be omitted; outboundLinks must always be supplied,
 * even as an empty list.
 */
@Schema(description = "Contains all data to create a new DataContentItem", requiredMode = Schema.RequiredMode.REQUIRED)
public data class CreateContentItemRequestDto(
    val type: ContentItemType,
    val dataContentItem: DataContentItem,
    val parentId: UUID? = null,
    val outboundLinks: List<UUID>,
    val teamId: UUID,
    val publicRead: Boolean
)
