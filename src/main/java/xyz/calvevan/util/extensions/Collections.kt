/*
 * Iterates with indices and stops at the first action that returns false.
 */
package xyz.calvevan.util.extensions

inline fun <T> Iterable<T>.forEachIndexedUntil(action: (Int, T) -> Boolean) {
    for ((index, i) in this.withIndex()) {
        if (!action(index, i)) {
            break
        }
    }
}
