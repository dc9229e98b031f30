/*
 * Maps integer ids to item kinds, with UNKNOWN for unmatched ids.
 */
package xyz.calvevan.dto.item

enum class ItemType(val id: Int) {
    UNKNOWN(1),
    STREAK_FREEZE(2);

    companion object {
        fun fromId(id: Int) = values()
            .firstOrNull { it.id == id } ?: UNKNOWN
    }
}
