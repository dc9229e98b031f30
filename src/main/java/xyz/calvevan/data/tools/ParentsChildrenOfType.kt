/*
 * Groups one parent content item and its type with a set of child item types.
 */
package xyz.calvevan.data.tools

import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

internal data class ParentsChildrenOfType(
    val parentId: UUID,
    val parentType: ContentItemType,
    val childTypes: Set<ContentItemType>,
)
