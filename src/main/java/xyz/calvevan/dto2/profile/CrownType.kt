/*
 * Lists crown levels, which Jackson writes and reads as integer ids rather than names.
 */
package xyz.calvevan.dto2.profile

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class CrownType(
    @JsonValue
    val id: Int,
) {
    /**
     * Jackson maps unknown JSON values here only when its default-value enum feature is enabled.
     */
    @JsonEnumDefaultValue
    NONE(1),
    GOLD(2),
    DIAMOND(3),
    ;

    companion object {
        // Unknown ids fall back to NONE
        fun fromId(id: Int): CrownType = CrownType.entries.firstOrNull { it.id == id } ?: NONE
    }
}
