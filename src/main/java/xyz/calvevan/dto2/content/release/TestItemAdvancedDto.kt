/*
 * Released advanced test item that needs the TEST_ITEMS_ADVANCED content level.
 */
package xyz.calvevan.dto2.content.release

import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.TestItemAdvancedDataContentDto

/**
 * advancedTestItems has this same class as its element type, so these items can nest to any depth.
 */
@RequiresContentLevel(ContentLevel.TEST_ITEMS_ADVANCED)
data class TestItemAdvancedDto(
    override val id: UUID,
    override val data: TestItemAdvancedDataContentDto,
    override val type: ContentItemType = ContentItemType.TEST_ITEM_ADVANCED,
    override val version: Int,
    override val maxContentLevel: ContentLevel,
    val testItems: List<TestItemDto>,
    val advancedTestItems: List<TestItemAdvancedDto>,
) : ReleasedContentItem
