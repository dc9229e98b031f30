/*
 * Released summary page whose type defaults to SUMMARY_PAGE and which needs the BASIC_PATHWAYS
 * content level.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.SummaryPageDataContentDto

/**
 * Null properties are left out of the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class SummaryPageDto(
    override val id: UUID,
    override val data: SummaryPageDataContentDto,
    override val type: ContentItemType = ContentItemType.SUMMARY_PAGE,
    override val maxContentLevel: ContentLevel,
    override val version: Int,
) : ReleasedContentItem
