/*
 * Released markdown page marked as requiring BASIC_PATHWAYS; unlike the other items it implements
 * OrbContent and can hold nested multi-reviews.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MarkdownPageDataContentDto
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class MarkdownPageDto(
    override val id: UUID,
    override val data: MarkdownPageDataContentDto,
    override val type: ContentItemType = ContentItemType.MARKDOWN_PAGE,
    override val maxContentLevel: ContentLevel,
    override val version: Int,
    val reviews: List<MultiReviewDto>?
) : OrbContent
