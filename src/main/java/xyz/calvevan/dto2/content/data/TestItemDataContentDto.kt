/*
 * Test content item whose only field is its type, which defaults to TEST_ITEM.
 */
package xyz.calvevan.dto2.content.data

import xyz.calvevan.dto2.content.ContentItemType

data class TestItemDataContentDto(override val type: ContentItemType = ContentItemType.TEST_ITEM): DataContentItem
