/*
 * Holds one user-reported edit of a content item, linking the reporting user and path to the item
 * version the edit was made against.
 */
package xyz.calvevan.dto2.content.edits

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.content.release.ReviewType
import java.time.Instant
import java.util.UUID

/**
 * NON_NULL leaves null fields out of the JSON, such as a null resolvedContentItemVersion or
 * missing comments.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentItemUserEditDto(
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
)
