/*
 * Holds one user edit aimed at a section within a tile of a path, with its UserEditType and
 * EditStatus.
 */
package xyz.calvevan.dto.useredit

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.EditStatus
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.path.ContentDepth

/**
 * Only the ids, type, creation time and status are required; review data, both pathway versions,
 * comments, depth and modified section may be null.
 */
data class UserEditDto(
    val id: UUID,
    val type: UserEditType,
    val created: Instant,
    val pathId: UUID,
    val tileId: UUID,
    val sectionId: UUID,
    val editStatus: EditStatus,
    val reviewId: UUID?,
    val reviewType: ReviewType?,
    val pathwayVersion: Int?,
    val userComment: String?,
    val calvevanComment: String?,
    val depthLevel: ContentDepth?,
    val modifiedSection: String?,
    val resolvedPathwayVersion: Int?
)
