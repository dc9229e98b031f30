package xyz.calvevan.components.screens.preview

/** Maps a lazy-list index to the key of the item at that index. */
class OrbPreviewItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
