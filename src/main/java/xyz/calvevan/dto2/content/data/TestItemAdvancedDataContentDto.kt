/*
 * Advanced test content item with a title; its type defaults to TEST_ITEM_ADVANCED.
 */
package xyz.calvevan.dto2.content.data

import xyz.calvevan.dto2.content.ContentItemType

data class TestItemAdvancedDataContentDto(
    override val type: ContentItemType = ContentItemType.TEST_ITEM_ADVANCED,
    val title: String,
): DataContentItem
