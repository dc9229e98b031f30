/*
 * Checks Position.minDistanceToAnEdge at size 10: a position at 2,3 gives 2, and one at 9,4 gives
 * 1.
 */
package xyz.calvevan.util.hex

import org.junit.Assert.assertEquals
import org.junit.Test

/** The older hex grid's Position. */
class PositionTest {
    @Test
    fun minDistanceToAnEdgeIsTheNearestEdge() {
        assertEquals(2, Position(2, 3).minDistanceToAnEdge(10))
        assertEquals(1, Position(9, 4).minDistanceToAnEdge(10))
    }
}
