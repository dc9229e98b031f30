package xyz.calvevan.components.taskbar

private class TaskBar4ShrinkItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Maps an index to the key of the item at that index.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
