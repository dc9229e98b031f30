/*
 * Released How/Why item marked as requiring HOW_WHY_SUPPORT; its type defaults to HOW_WHY, and
 * Jackson leaves null properties out of the JSON.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.HowWhyDataContentDto
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.HOW_WHY_SUPPORT)
data class HowWhyDto(
    override val id: UUID,
    override val data: HowWhyDataContentDto,
    override val type: ContentItemType = ContentItemType.HOW_WHY,
    override val maxContentLevel: ContentLevel,
    override val version: Int
) : ReleasedContentItem
