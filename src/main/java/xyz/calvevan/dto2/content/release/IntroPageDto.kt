/*
 * Released intro page marked as requiring BASIC_PATHWAYS; type defaults to INTRO_PAGE, so a caller
 * passes only id, data, maxContentLevel and version.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.IntroPageDataContentDto
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class IntroPageDto(
    override val id: UUID,
    override val data: IntroPageDataContentDto,
    override val type: ContentItemType = ContentItemType.INTRO_PAGE,
    override val maxContentLevel: ContentLevel,
    override val version: Int
) : ReleasedContentItem
