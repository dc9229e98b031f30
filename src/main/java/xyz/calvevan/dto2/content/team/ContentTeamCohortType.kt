/*
 * Cohort types are written to JSON as their integer id; fromId maps any unmatched id, such as 7,
 * to UNKNOWN.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonValue

enum class ContentTeamCohortType(@JsonValue val id: Int) {
    UNKNOWN(0), CLASS(1);

    companion object {
        fun fromId(id: Int) = entries.firstOrNull { it.id == id }
                ?: UNKNOWN
    }
}
