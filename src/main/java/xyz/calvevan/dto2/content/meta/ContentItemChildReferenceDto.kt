/*
 * Immutable reference from a parent item to one child, carrying the child's type, a
 * pending-changes flag and the relationship kind.
 */
package xyz.calvevan.dto2.content.meta

import xyz.calvevan.dto2.content.ContentItemType
import java.util.UUID

data class ContentItemChildReferenceDto (
        val childId: UUID,
        val childType: ContentItemType,
        val unpublishedChanges: Boolean,
        val relationship: ContentItemRelationshipType
)
