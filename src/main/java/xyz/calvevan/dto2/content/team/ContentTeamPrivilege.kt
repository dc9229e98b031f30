package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Sent over the wire as the integer id, so existing ids must never be renumbered or reused; add
 * new privileges with a fresh id.
 */
enum class ContentTeamPrivilege(@JsonValue val id: Int) {
    UNKNOWN(0),

    /** May view content marked as PRIVATE. */
    READ(1),

    /** May modify course contents. */
    WRITE(2),

    /** May publish/unpublish content. */
    PUBLISH(3),

    /** May view aggregate analytics **/
    ANALYTICS_AGGREGATE(4),

    /** May view user-level analytics */
    ANALYTICS_USER(5),

    /** May transfer team ownership into their team. */
    TRANSFER_IN(6),

    /** May transfer team ownership to another team. */
    TRANSFER_OUT(7),

    /** May manage members of this team. */
    MANAGE_MEMBERS(8),

    /** May create daily challenges for their team. */
    CREATE_DAILY_CHALLENGE(9),

    /** May write to team's community feeds. */
    POST_TO_TEAM_FEEDS(10),

    /** May read community feeds targeted to the team. */
    READ_TEAM_FEEDS(11),

    /** May create and approve certifications */
    CERTIFICATION_WRITE(12);

    /**
     * Any id not listed here, such as one added by a newer peer, decodes to UNKNOWN instead of
     * throwing, so callers must not grant anything for UNKNOWN.
     */
    companion object {
        fun fromId(id: Int): ContentTeamPrivilege = entries.find { it.id == id } ?: UNKNOWN
    }
}
