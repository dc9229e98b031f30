package xyz.calvevan.components.taskbar

private class TaskBar4ShrinkItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Maps an index to the content type of the item at that index.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
