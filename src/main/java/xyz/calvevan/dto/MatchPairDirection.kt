/*
 * Match pair directions with integer ids, serializable through kotlinx.
 */
package xyz.calvevan.dto

import kotlinx.serialization.Serializable

@Serializable
enum class MatchPairDirection(val id: Int) {
    LTR(1),
    RTL(2),
    TWO_WAY(3),
    NONE(4);

    companion object {
        /**
         * first throws NoSuchElementException for ids outside 1–4, e.g. 0.
         */
        fun fromId(id: Int): MatchPairDirection = values().first { it.id == id }
    }
}
