/*
 * Theme preference that Jackson writes as its integer id, for example DARK as 1.
 */
package xyz.calvevan.dto2.profile

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

public enum class ThemeMode(@JsonValue public val id: Int) {
    @JsonEnumDefaultValue
    SYSTEM(0),
    DARK(1),
    LIGHT(2),
    ;

    public companion object {
        /**
         * Any id matching no entry, such as 7, yields SYSTEM rather than null or an exception.
         */
        public fun fromId(id: Int): ThemeMode = ThemeMode.entries.find {
            it.id == id
        } ?: SYSTEM
    }
}
