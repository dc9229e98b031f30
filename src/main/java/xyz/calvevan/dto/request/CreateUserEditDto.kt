/*
 * Request recording a user edit on one tile, located by path, section and tile ids plus the
 * pathway version.
 */
package xyz.calvevan.dto.request

import java.util.UUID
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.useredit.UserEditType

/**
 * Depth defaults to STANDARD and the review fields to null, while the nullable user comment and
 * modified section still have to be passed.
 */
data class CreateUserEditDto(
    val pathId: UUID,
    val sectionId: UUID,
    val tileId: UUID,
    val type: UserEditType,
    val pathwayVersion: Int,
    val depthLevel: ContentDepth = ContentDepth.STANDARD,
    val reviewId: UUID? = null,
    val reviewType: ReviewType? = null,
    val userComment: String?,
    val modifiedSection: String?,
    val deviceType: DeviceType,
    val streakLength: Int,
)
