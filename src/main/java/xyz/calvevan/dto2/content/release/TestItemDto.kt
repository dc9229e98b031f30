/*
 * Holds a released test item's data, version and content level, with nested test items and
 * advanced test items that let items form a tree.
 */
package xyz.calvevan.dto2.content.release

import java.util.UUID

import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.TestItemDataContentDto

/**
 * type defaults to TEST_ITEM, so callers normally leave it out.
 */
@RequiresContentLevel(ContentLevel.TEST_ITEMS)
data class TestItemDto(
    override val id: UUID,
    override val data: TestItemDataContentDto,
        override val type: ContentItemType = ContentItemType.TEST_ITEM,
    override val version: Int,
    override val maxContentLevel: ContentLevel,
    val testItems: MutableList<TestItemDto>,
    val advancedTestItems: MutableList<TestItemAdvancedDto>
) : ReleasedContentItem
