package xyz.calvevan.components.screens.preview

// Default content type for list items: every item shares the same (null) type.
internal object OrbPreviewNullContentType : (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all items in one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
