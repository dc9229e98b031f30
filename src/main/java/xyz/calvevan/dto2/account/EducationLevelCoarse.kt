/*
 * Coarse education levels that Jackson writes as spaced integer ids. fromId returns UNKNOWN for
 * any unlisted id, such as 15.
 */
package xyz.calvevan.dto2.account

import com.fasterxml.jackson.annotation.JsonValue

enum class EducationLevelCoarse(@JsonValue val id: Int) {
    UNKNOWN(0),
    PRIMARY(10),
    SECONDARY(20),
    COLLEGE(30),
    UNIVERSITY(40),
    OTHER(100),
    ;

    companion object {
        fun fromId(id: Int): EducationLevelCoarse {
            return values().firstOrNull { eduCoarse -> eduCoarse.id == id } ?: UNKNOWN
        }
    }
}
