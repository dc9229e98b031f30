/*
 * Kinds of thing, each keyed by an integer id.
 */
package xyz.calvevan.repo.model

enum class ThingType(val id: Int) {
    PATHWAY_FACTS(1),
    AVATAR_IMAGE_PACK(2),
    UNKNOWN(0),
    ;

    companion object {
        /**
         * Unmatched ids, such as 7, fall back to UNKNOWN rather than throwing.
         */
        fun fromId(id: Int): ThingType {
            return ThingType.values()
                .firstOrNull { it.id == id }
                ?: UNKNOWN
        }
    }

}
