/*
 * Tile content item with a required title and tagline; its type defaults to TILE.
 */
package xyz.calvevan.dto2.content.data

import xyz.calvevan.dto2.content.ContentItemType

data class TileDataContentDto(
        override val type: ContentItemType  = ContentItemType.TILE,
        val title: String,
        val tagline: String) : DataContentItem
