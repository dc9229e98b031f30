/*
 * Lists the kinds of team feed items, and each one is written to JSON as its integer id.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonValue

enum class TeamFeedItemType(@JsonValue val id: Int) {
    UNKOWN(0),
    ORB_COMPLETE(1),
    PATH_ENROLL(2),
    PATH_COMPLETE(3),
    STACK_ATTACK_PLAY(4),
    MEMORY_STRENGTHENED(5),
    DAILY_CHALLENGE_PLAY(6),
    TILE_COMPLETE(7),
    CALVEVAN_MESSAGE(8),
    TEAM_MESSAGE(9),
    ;

    companion object {
        /**
         * An unmatched id, such as 42, falls back to UNKOWN rather than null.
         */
        fun fromId(id: Int) = entries.find { it.id == id }
            ?: UNKOWN
    }
}
