/*
 * Maps stored integer ids to part kinds, and unmatched ids fall back to UNKOWN.
 */
package xyz.calvevan.repo.model

enum class AvatarPartType(val id: Int) {
    UNKOWN(0),
    BODY(1),
    HEADGEAR(2),
    GRADIENT(3);

    companion object {
        fun fromId(id: Int): AvatarPartType {
            return AvatarPartType.values().find { it.id == id } ?: UNKOWN
        }
    }
}
