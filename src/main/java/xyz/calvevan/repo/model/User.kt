/*
 * Holds a local user record and maps it to and from UserDto; update copies DTO fields onto the
 * existing record, and toDto fills defaults for an unset reminder time and opt-out list.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto.UserDto

data class User(
    val userId: UUID,
    val loggedInAccount: Boolean,
    val firstName: String?,
    val lastName: String?,
    val avatarMediaId: UUID?,
    val email: String?,
    val created: Instant,
    val practiceReminderHour: Int? = null,
    val practiceReminderMinute: Int? = null,
    val lastSynced: Instant?,
    val firebaseMessagingToken: String? = null,
    @Deprecated("in favour of itemRepository")
    val streakFreezeCount: Int,
    val optOutPush: List<Long>? = null
) {

    /**
     * Keeps userId, loggedInAccount, lastSynced and streakFreezeCount from this record; every
     * other field, nulls included, comes from the DTO.
     */
    fun update(dto: UserDto): User {
        return copy(
            firstName = dto.firstName,
            lastName = dto.lastName,
            avatarMediaId = dto.avatarMediaId,
            email = dto.email,
            created = dto.created,
            practiceReminderHour = dto.practiceReminderHour,
            practiceReminderMinute = dto.practiceReminderMinute,
            firebaseMessagingToken = dto.firebaseMessagingToken,
            optOutPush = dto.optOutPushIds
        )
    }

    /**
     * An unset reminder becomes 18:00, so a null hour and a null minute give 18 and 0, and a null
     * opt-out list becomes empty.
     */
    fun toDto(): UserDto {
        return UserDto(
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            avatarMediaId = avatarMediaId,
            email = email,
            created = created,
            practiceReminderHour = practiceReminderHour ?: 18,
            practiceReminderMinute = practiceReminderMinute ?: 0,
            firebaseMessagingToken = firebaseMessagingToken,
            optOutPushIds = optOutPush ?: emptyList()
        )
    }
}
