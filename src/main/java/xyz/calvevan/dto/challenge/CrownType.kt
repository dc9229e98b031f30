/*
 * Crown levels, each tied to a numeric id starting at 1.
 */
package xyz.calvevan.dto.challenge

enum class CrownType(val id: Int) {
    NONE(1),
    GOLD(2),
    DIAMOND(3);

    companion object {
        /**
         * Checks each entry for a matching id, so an unknown id such as 0 or 4 yields NONE rather
         * than an error.
         */
        fun fromId(id: Int): CrownType {
            for (entry in CrownType.entries) {
                if (entry.id == id) {
                    return entry
                }
            }
            return NONE
        }
    }
}
