/*
 * Pathway categories keyed by ids 1 to 7; Jackson reads them through PathwayTypeDeserializer.
 */
package xyz.calvevan.dto

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import xyz.calvevan.dto.jackson.PathwayTypeDeserializer

@JsonDeserialize(using = PathwayTypeDeserializer::class)
enum class PathwayType(val id: Int) {
    STANDARD(1),
    EXPERT(2),
    COMMUNITY(3),
    AI(4),
    COLLABORATION(5),
    INTERNAL(6),
    ENTERPRISE(7);

    companion object {
        fun fromId(id: Int): PathwayType {
            // No fallback as in EditStatus: id 8 throws NoSuchElementException.
            return values().first { it.id == id }
        }
    }
}
