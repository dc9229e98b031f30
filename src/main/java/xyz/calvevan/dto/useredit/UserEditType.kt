package xyz.calvevan.dto.useredit

enum class UserEditType(val id: Int) {
    // Default value, and fallback option for unknown ids.
    UNKNOWN(0),

    // Any error that is factual. Incorrect information, out of date fact statement.
    // Errors in the knowledge portion (not the writing portion) of the content.
    FACTUAL(1),

    // An obvious typo or formatting error
    TYPO(2),

    // Request that something is removed or changed because its offensive
    OFFENSIVE(3),
    FLOW(4);

    companion object {
        /**
         * Maps a stored id back to its type; any id with no match, such as 9 or -1, gives UNKNOWN
         * instead of failing.
         */
        fun fromId(id: Int): UserEditType {
            return values().firstOrNull { it.id == id } ?: UNKNOWN
        }
    }
}
