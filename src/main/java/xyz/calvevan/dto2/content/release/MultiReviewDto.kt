/*
 * Released multi-review item marked as requiring BASIC_PATHWAYS, the type used in
 * MarkdownPageDto.reviews; its type defaults to REVIEW.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.certification.MultiReviewIrtDataDto
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class MultiReviewDto(

    override val id: UUID,
    override val data: MultiReviewDataContentItem,
    override val type: ContentItemType = ContentItemType.REVIEW,
    override val version: Int,
    override val maxContentLevel: ContentLevel,

    val irtDataDto: MultiReviewIrtDataDto? = null

) : ReleasedContentItem
