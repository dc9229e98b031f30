/*
 * Chooses whether buildOutline keeps every walked corner or thins some out.
 */
package xyz.calvevan.util.hex2

/**
 * How far buildOutline simplifies the walked outline.
 */
enum class OutlineType {
    /**
     * FINE keeps every corner from the walk; only the join fix-up applied to both types changes
     * it.
     */
    FINE,
    /**
     * COURSE removes some corner points at random after the walk.
     */
    COURSE
}
