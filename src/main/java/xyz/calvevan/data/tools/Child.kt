package xyz.calvevan.data.tools

import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * A content item named by id and type, as the item relationships hold it.
 */
data class Child(val id: UUID, val type: ContentItemType)
