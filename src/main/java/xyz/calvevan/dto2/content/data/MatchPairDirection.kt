/*
 * Direction of a match pair, serialized as its numeric id.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonValue

enum class MatchPairDirection(@JsonValue val id: Int) {
    LTR(1),
    RTL(2),
    TWO_WAY(3),
    NONE(4),
    ;

    companion object {
        /**
         * Unknown ids fall back to TWO_WAY, so fromId(7) returns TWO_WAY.
         */
        fun fromId(id: Int): MatchPairDirection =
            entries.firstOrNull { it.id == id } ?: TWO_WAY
    }
}
