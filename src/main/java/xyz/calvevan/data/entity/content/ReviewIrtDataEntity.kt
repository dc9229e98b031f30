/*
 * Holds difficulty and discrimination values for each content item and review type.
 */
package xyz.calvevan.data.entity.content

import java.util.UUID

import xyz.calvevan.dto2.content.release.ReviewType

data class ReviewIrtDataEntity(
    val contentItemId: UUID,
    val reviewType: ReviewType,
    val difficulty: Float,
    val discrimination: Float,
)
