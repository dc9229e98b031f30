/*
 * Enumerates kinds of cached object, each with a fixed numeric id that fromId maps back to the
 * constant.
 */
package xyz.calvevan.data.entity

enum class CacheObjectType(val id: Int) {
    IMAGE(1),
    AUDIO(2),
    GEOMAP_STYLE(3),
    GEOMAP_TILES(4),
    VIDEO(5),
    TRANSCRIPT(6),
    CHALLENGE(7),
    CHALLENGE_COHORT_RESULT(8),
    TEAM_DTO(9),
    EXP_IN_NEWS(10),
    VIDEO_METADATA(11),
    API_DTO(12);

    companion object {
        /**
         * Searches the entries in order, and an id with no match, such as 0 or 13, throws
         * NoSuchElementException instead of returning null.
         */
        fun fromId(id: Int): CacheObjectType {
            return entries.firstOrNull { it.id == id }
                ?: throw NoSuchElementException("No type $id exists")
        }
    }
}
