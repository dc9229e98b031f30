/*
 * Immutable two-dimensional float vector: every operation returns a new instance, and the
 * arithmetic methods come in scalar and componentwise overloads.
 */
package xyz.calvevan.util.fdg2

import kotlin.math.sqrt

data class FdgVector(val x: Float, val y: Float) {

    fun add(other: FdgVector): FdgVector {
        return FdgVector(x + other.x, y + other.y)
    }

    /**
     * Adds the same scalar to both components, shifting diagonally rather than lengthening.
     */
    fun add(distance: Float): FdgVector {
        return FdgVector(x + distance, y + distance)
    }

    fun subtract(other: FdgVector): FdgVector {
        return FdgVector(x - other.x, y - other.y)
    }

    fun subtract(distance: Float): FdgVector {
        return FdgVector(x - distance, y - distance)
    }

    fun multiply(multiplier: Float): FdgVector {
        return FdgVector(x * multiplier, y * multiplier)
    }

    fun multiply(other: FdgVector): FdgVector {
        return FdgVector(x * other.x, y * other.y)
    }

    fun divide(divisor: Float): FdgVector {
        // Only an exact zero throws; tiny divisors still yield huge components.
        if (divisor == 0f) {
            throw IllegalStateException("Divisor is 0")
        }
        return FdgVector(x / divisor, y / divisor)
    }

    fun divide(other: FdgVector): FdgVector {
        // No zero check here, so a zero component gives infinity or NaN.
        return FdgVector(x / other.x, y / other.y)
    }

    fun magnitude(): Float {
        return sqrt(x * x + y * y)
    }

    // Scales the vector up so its length is at least [min], keeping its direction.
    fun withMinMagnitude(min: Float): FdgVector {
        // For (3, 4) and min 10, magnitude 5 gives factor 2, so (6, 8).
        return when (magnitude() < min) {
            false -> this
            true -> multiply(min / magnitude())
        }
    }
}
