/*
 * Records a user's edit or report against one version of a content item within a path, and maps it
 * to and from ContentItemUserEditDto. The entity and the DTO carry the same thirteen fields, so a
 * new field has to be added to the class, toDto and fromDto together. update is the step that
 * applies a review outcome: it copies the entity, changing only the fields a reviewer sets.
 */
package xyz.calvevan.data.entity.content

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.edits.ContentItemUserEditDto
import xyz.calvevan.dto2.content.edits.ContentItemUserEditStatus
import xyz.calvevan.dto2.content.edits.ContentItemUserEditType
import xyz.calvevan.dto2.content.release.ReviewType

data class ContentEditEntity(

    val editId: UUID,
    val userId: UUID,
    val type: ContentItemUserEditType,
    val status: ContentItemUserEditStatus,

    val pathId: UUID,
    val contentItemId: UUID,
    val contentItemVersion: Int,
    val resolvedContentItemVersion: Int?,
    val reported: Instant,

    val reviewType: ReviewType? = null,
    val userComment: String? = null,
    val modifiedText: String? = null,
    val calvevanComment: String? = null
) {
    /**
     * Changes only status, resolved version and calvevanComment; the ids, author, type, reported
     * time and user text stay as stored.
     */
    fun update(dto: ContentItemUserEditDto) = copy(status = dto.status, resolvedContentItemVersion = dto.resolvedContentItemVersion, calvevanComment = dto.calvevanComment)
    fun toDto() = ContentItemUserEditDto(editId, userId, type, status, pathId, contentItemId, contentItemVersion, resolvedContentItemVersion, reported, reviewType, userComment, modifiedText, calvevanComment)

    companion object {
        // Arguments are positional, so their order has to follow this class's constructor.
        fun fromDto(dto: ContentItemUserEditDto) = ContentEditEntity(dto.editId, dto.userId, dto.type, dto.status, dto.pathId, dto.contentItemId, dto.contentItemVersion, dto.resolvedContentItemVersion, dto.reported, dto.reviewType, dto.userComment, dto.modifiedText, dto.calvevanComment)
    }
}
