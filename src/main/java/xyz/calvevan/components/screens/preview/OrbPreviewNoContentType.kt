package xyz.calvevan.components.screens.preview

/** Content type used when the list items declare none. */
object OrbPreviewNoContentType : (Any?) -> Any? {
    /**
     * Every item gets a null content type, whatever it is.
     */
    override fun invoke(t: Any?): Any? = null
}
