/*
 * Maps numeric ids to depth levels; fromId throws NoSuchElementException when no level matches.
 */
package xyz.calvevan.dto.path

/** Content depth levels. */
enum class ContentDepth(val id: Int) {
    EASY(1),

    STANDARD(2),

    EXPERT(3),
    ;

    companion object {
        fun fromId(id: Int): ContentDepth = values().first { it.id == id }
    }
}
