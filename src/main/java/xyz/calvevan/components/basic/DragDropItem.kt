/*
 * Pairs a String id with an optional payload of type T.
 */
package xyz.calvevan.components.basic

data class DragDropItem<T>(
    val id: String,
    val item: T? = null,
)
