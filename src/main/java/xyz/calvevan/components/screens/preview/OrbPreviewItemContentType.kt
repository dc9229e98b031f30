package xyz.calvevan.components.screens.preview

/** Maps a lazy-list index to the content type of the item at that index. */
class OrbPreviewItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    /**
     * Index must be within items. The lookup throws for an out-of-range index.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
