/*
 * Holds a user's identity, optional profile fields, creation time and reminder hour and minute as
 * an immutable value that Jackson can serialize.
 */
package xyz.calvevan.dto

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID

/**
 * Only the messaging token and streak freeze count are omitted from JSON when null; optOutPushIds
 * defaults to an empty list rather than null.
 */
data class UserDto(
    val userId: UUID,
    val firstName: String?,
    val lastName: String?,
    val avatarMediaId: UUID?,
    val email: String?,
    val created: Instant,
    val practiceReminderHour: Int,
    val practiceReminderMinute: Int,

    @JsonInclude(JsonInclude.Include.NON_NULL) val firebaseMessagingToken: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val streakFreezeCount: Int? = null,

    /**
     * IDs of the pushes the user has opted out of.
     */
    val optOutPushIds: List<Long> = emptyList(),
)
