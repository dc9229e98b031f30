package xyz.calvevan.components.screens.preview

import xyz.calvevan.data.entity.content.ContentItemEntity

/**
 * Maps a lazy-list index to that item's content type, so it must read the same list as the item
 * content.
 */
internal class OrbPreviewItemContentType(private val contentType: (ContentItemEntity) -> Any?, private val items: List<ContentItemEntity>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
