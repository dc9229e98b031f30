/*
 * Maps integer ids to the two item storage kinds, update and checkpoint.
 */
package xyz.calvevan.dto.item

import java.util.NoSuchElementException

enum class ItemStorageType(val id: Int) {
    UPDATE(1),
    CHECKPOINT(2);

    companion object {
        /**
         * An unmatched id, such as 3, throws instead of falling back.
         */
        fun fromId(id: Int) = values()
            .firstOrNull { it.id == id } ?: throw NoSuchElementException("No item storage type for $id")
    }
}
