/*
 * Pairs each edit kind with an integer id; fromId returns UNKNOWN for any id without a match.
 */
package xyz.calvevan.dto2.content.edits

enum class ContentItemUserEditType(val id: Int) {
    UNKNOWN(0),
    TYPO(1),
    OTHER(2);

    companion object {
        fun fromId(id: Int): ContentItemUserEditType {
            return ContentItemUserEditType.entries.firstOrNull { it.id == id } ?: UNKNOWN
        }
    }
}
