/*
 * Pairs a child item's UUID and type with its parent's UUID and type.
 */
package xyz.calvevan.data.tools

import xyz.calvevan.dto2.content.ContentItemType
import java.util.UUID

data class ChildOf(val childId: UUID, val childType: ContentItemType, val parentId: UUID, val parentType: ContentItemType)
