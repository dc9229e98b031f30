/*
 * Immutable pointer to a linked item, naming its id and type.
 */
package xyz.calvevan.dto2.content.meta

import xyz.calvevan.dto2.content.ContentItemType
import java.util.UUID

data class ContentItemLinkDto(
        val targetId: UUID,
        val targetType: ContentItemType
)
