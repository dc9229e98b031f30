/*
 * Kinds of cached item, each stored by an integer id.
 */
package xyz.calvevan.repo.model

enum class DtoCacheItemType(val id: Int) {
    UNKNOWN(0),
    MY_PATHWAY_RATING(1),
    PUBLIC_PROFILE(2),
    DAILY_CHALLENGE_RESULT(3);

    companion object {
        /**
         * Any id that matches no entry falls back to UNKNOWN instead of throwing.
         */
        fun fromId(id: Int): DtoCacheItemType = DtoCacheItemType.values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
