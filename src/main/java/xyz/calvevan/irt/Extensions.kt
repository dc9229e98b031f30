/*
 * Starts at 0f and adds each selected value in iteration order; an empty Iterable gives 0f.
 */
package xyz.calvevan.irt

/**
 * Float overload of sumOf, so float sums stay Float with no Double boxing.
 */
fun <T> Iterable<T>.sumOf(selector: (T) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}
