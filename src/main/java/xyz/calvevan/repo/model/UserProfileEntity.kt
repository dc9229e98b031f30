/*
 * Holds a user's profile as an immutable record and converts it to and from PrivateProfileDto.
 * fromDto builds a new profile that belongs to this device, and update applies DTO values to an
 * existing one; each change returns a copy. toPrivateDto turns the profile back into a DTO and
 * accepts only profiles with deviceProfile set.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.profile.PrivateProfileDto

data class UserProfileEntity(
    val id: UUID,
    val handle: String? = null,
    val email: String? = null,
    val deviceProfile: Boolean = false,
    val created: Instant,
    val optOutPush: List<Long>? = null,
    val practiceReminderHour: Int = 18,
    val practiceReminderMinute: Int = 0,
    val avatarBody: String? = null,
    val avatarGear: String? = null,
    val avatarBackgroundGradient: String? = null,
    val pathwaysPublic: Boolean = true,
    val ratingsPublic: Boolean = true,
    val lastSynced: Instant? = null,
    val lastLocalChange: Instant? = null,
    val expireAt: Instant? = null,
) {
    /**
     * Copies every DTO field except userId, so the entity keeps its own id, deviceProfile flag and
     * lastSynced even if the DTO names another user; lastLocalChange and expireAt are cleared.
     */
    fun update(dto: PrivateProfileDto): UserProfileEntity {
        return copy(
            handle = dto.handle,
            email = dto.email,
            created = dto.created,
            optOutPush = dto.optOutPushIds,
            practiceReminderHour = dto.practiceReminderHour,
            practiceReminderMinute = dto.practiceReminderMinute,
            avatarBody = dto.avatarBody,
            avatarGear = dto.avatarGear,
            avatarBackgroundGradient = dto.avatarBackgroundGradient,
            pathwaysPublic = dto.pathwaysPublic,
            ratingsPublic = dto.ratingsPublic,
            lastLocalChange = null,
            expireAt = null,
        )
    }

    fun toPrivateDto(): PrivateProfileDto {
        // Kotlin's check throws IllegalStateException with this message when deviceProfile is
        // false, for example for a profile not built through fromDto.
        check(deviceProfile) { "This is not the profile of the logged in user!" }
        // A stored null optOutPush becomes an empty list in the DTO.
        return PrivateProfileDto(
            userId = id,
            handle = handle,
            email = email,
            optOutPushIds = optOutPush ?: emptyList(),
            created = created,
            practiceReminderHour = practiceReminderHour,
            practiceReminderMinute = practiceReminderMinute,
            avatarBody = avatarBody,
            avatarGear = avatarGear,
            avatarBackgroundGradient = avatarBackgroundGradient,
            pathwaysPublic = pathwaysPublic,
            ratingsPublic = ratingsPublic,
        )
    }

    /**
     * Clears only lastLocalChange; unlike update, expireAt and every other field stay as they
     * were.
     */
    fun markProfileUpdated(): UserProfileEntity {
        return copy(
            lastLocalChange = null,
        )
    }

    companion object {
        /**
         * Always marks the result as the device's profile; lastSynced and expireAt keep their null
         * defaults.
         */
        fun fromDto(dto: PrivateProfileDto): UserProfileEntity {
            return UserProfileEntity(
                id = dto.userId,
                handle = dto.handle,
                email = dto.email,
                deviceProfile = true,
                created = dto.created,
                optOutPush = dto.optOutPushIds,
                practiceReminderHour = dto.practiceReminderHour,
                practiceReminderMinute = dto.practiceReminderMinute,
                avatarBody = dto.avatarBody,
                avatarGear = dto.avatarGear,
                avatarBackgroundGradient = dto.avatarBackgroundGradient,
                pathwaysPublic = dto.pathwaysPublic,
                ratingsPublic = dto.ratingsPublic,
                lastLocalChange = null,
            )
        }
    }
}
