package xyz.calvevan.dto2.content.edits

import java.util.UUID

/**
 * A null calvevanComment is sent as JSON null here, since this class has no NON_NULL rule.
 */
data class ResolveEditRequestDto(
    val editId: UUID,
    val status: ContentItemUserEditStatus,
    val calvevanComment: String?
)
