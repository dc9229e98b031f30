/*
 * Describes one ordered parent-to-child link between content items, with both item types recorded.
 */
package xyz.calvevan.data.entity.content

import xyz.calvevan.dto2.content.ContentItemType
import java.util.UUID

data class ContentItemRelationshipEntity(
    val parentId: UUID,
    val parentType: ContentItemType,
    val childId: UUID,
    val childType: ContentItemType,
    val order: Int,
    val anchorQ: Int? = null,
    val anchorR: Int? = null,
    val anchorS: Int? = null,
)
