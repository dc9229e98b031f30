/*
 * Returns other when the value is NaN or infinite, and the value itself otherwise.
 */
package xyz.calvevan.util.extensions

fun Float.ifFiniteOr(other: Float): Float {
    return if (isInfinite() || isNaN()) {
        other
    } else this
}
