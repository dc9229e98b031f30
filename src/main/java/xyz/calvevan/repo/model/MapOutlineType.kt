/*
 * Maps integer ids to outline kinds.
 */
package xyz.calvevan.repo.model

enum class MapOutlineType(val id: Int) {
    PATH(1),
    CONTINENT(2),
    GLOBAL(3),
    ;

    companion object {
        /**
         * Throws NoSuchElementException for an unknown id.
         */
        fun fromId(id: Int) = values().first { it.id == id }
    }
}
