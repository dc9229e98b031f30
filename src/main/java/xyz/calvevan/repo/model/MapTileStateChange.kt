/*
 * Lists map tile state changes with fixed integer ids that fromId resolves back.
 */
package xyz.calvevan.repo.model

import androidx.annotation.Keep
import java.util.NoSuchElementException

@Keep
enum class MapTileStateChange(val id: Int) {
    REPAIR(1),
    ATOMS_COUNT(2),
    NONE(3),
    ;

    companion object {
        /**
         * An id with no matching entry, such as 0, throws.
         */
        fun fromId(id: Int) = values().firstOrNull { it.id == id }
            ?: throw NoSuchElementException("No mapTileStateChange with id: $id")
    }
}
