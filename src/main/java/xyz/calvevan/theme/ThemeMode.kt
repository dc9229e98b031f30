/*
 * Theme mode choices, each paired with an integer id.
 */
package xyz.calvevan.theme

enum class ThemeMode(val id: Int) {
    SYSTEM(0),
    DARK(1),
    LIGHT(2),
    ;

    companion object {
        /**
         * Any id without a matching entry, such as 5, yields SYSTEM.
         */
        fun fromId(id: Int): ThemeMode = entries.firstOrNull { it.id == id } ?: SYSTEM
    }
}
