/*
 * Six hex directions numbered 0 to 5, with random selection and stepping. nextCcw wraps by modulo,
 * so BOTTOM_LEFT (5) is followed by BOTTOM_RIGHT (0).
 */
package xyz.calvevan.util.hex

import kotlin.random.Random
import kotlin.random.nextInt

enum class HexDirection(val id: Int) {
    BOTTOM_RIGHT(0),
    RIGHT(1),
    TOP_RIGHT(2),
    TOP_LEFT(3),
    LEFT(4),
    BOTTOM_LEFT(5);

    companion object {
        fun random(generator: Random = Random.Default): HexDirection {
            val result = generator.nextInt(HexDirection.values().indices)
            return HexDirection.values().first { it.id == result }
        }
    }

    fun nextCcw(): HexDirection {

        val ccw = (this.id + 1) % HexDirection.values().size
        return HexDirection.values().first { it.id == ccw }
    }

}
