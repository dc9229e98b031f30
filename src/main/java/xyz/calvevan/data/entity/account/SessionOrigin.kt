/*
 * Maps stored integer ids to session origins, treating any unmatched id as UNKNOWN.
 */
package xyz.calvevan.data.entity.account

enum class SessionOrigin(val id: Int) {
    UNKNOWN(0),
    SMART(1),
    PATH(2),
    ORB(3);

    companion object {
        fun fromId(id: Int) = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
