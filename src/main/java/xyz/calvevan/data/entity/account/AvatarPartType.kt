/*
 * Maps integer ids to avatar part kinds. fromId returns UNKOWN for any unmatched id, such as 7.
 */
package xyz.calvevan.data.entity.account

enum class AvatarPartType(val id: Int) {
    UNKOWN(0), BODY(1), HEADGEAR(2), GRADIENT(3), COLOR(4);

    companion object {
        fun fromId(id: Int): AvatarPartType {
            return entries.firstOrNull { it.id == id } ?: UNKOWN
        }
    }
}
