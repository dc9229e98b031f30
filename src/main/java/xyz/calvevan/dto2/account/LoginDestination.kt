/*
 * Login targets with integer ids. The id has no @JsonValue, so Jackson uses constant names.
 */
package xyz.calvevan.dto2.account

enum class LoginDestination(val id: Int) {
    APP(1),
    LAB(2),
    TRINITY(3),
    TRINITY_WEB(4);

    companion object {
        fun fromId(id: Int): LoginDestination {
            // Throws NullPointerException for an unlisted id, such as fromId(9).
            return values().firstOrNull { loginDestination -> loginDestination.id == id }!!
        }
    }
}
