package xyz.calvevan.components.screens.preview

import xyz.calvevan.data.entity.content.ContentItemEntity

/**
 * Maps a lazy-list index to a key; the index must be valid for the items list.
 */
internal class OrbPreviewItemKey(private val key: (ContentItemEntity) -> Any, private val items: List<ContentItemEntity>) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(items[i])
    }
}
