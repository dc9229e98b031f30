/*
 * Membership status, which Jackson serializes as its integer id.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonValue

enum class ContentTeamMemberStatus(@JsonValue val id: Int) {
    UNKNOWN(0),
    PENDING_INVITATION(1),
    ACTIVE(3);

    companion object {
        /**
         * Unmatched ids, such as 2, map to UNKNOWN.
         */
        fun fromId(id: Int) = entries.find { it.id == id } ?: UNKNOWN
    }
}
