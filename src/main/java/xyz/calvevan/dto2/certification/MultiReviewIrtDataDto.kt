/*
 * Maps review types to IRT parameters; keys are unique, so each type has at most one pair.
 */
package xyz.calvevan.dto2.certification

import xyz.calvevan.dto2.content.release.ContentLevel
import xyz.calvevan.dto2.content.release.RequiresContentLevel
import xyz.calvevan.dto2.content.release.ReviewType

@RequiresContentLevel(ContentLevel.REVIEW_IRT)
data class MultiReviewIrtDataDto(
    val data: Map<ReviewType, IrtDataDto>
)
