package xyz.calvevan.components.taskbar

/**
 * Stateless lambda that maps every item to null, whatever it is given.
 */
private object TaskBar4ShrinkItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
