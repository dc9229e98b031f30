/*
 * Holds one stored account record and converts it to and from AccountDto. The avatar body and
 * color are each kept as two separate columns, a pack id and a part id, and are rebuilt as part
 * DTOs only when both halves are present. fromDto takes the koins balance as an extra argument and
 * always leaves lastLocalChanged null. toDto copies neither of those two fields.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.account.EducationLevelCoarse
import xyz.calvevan.dto2.account.LearningDepth
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto

/**
 * Every field after lastLocalChanged has a default, so callers may leave them out: the onboarding
 * flags start false, the goal, education and depth start null, and the koins balance starts at 0.
 */
data class AccountEntity(
    val userId: UUID,
    val email: String?,
    val activeHandle: String?,
    val joined: Instant,
    val avatarBodyPack: UUID?,
    val avatarBodyPart: String?,
    val avatarColorPack: UUID?,
    val avatarColorPart: String?,
    val autoProceed: Boolean,
    val allowUsageMetrics: Boolean,
    val practiceReminderNotification: Boolean,
    val pathwayReleasedNotification: Boolean,

    val lastLocalChanged: Instant?,

    val sawSpacingFeatureOnboarding: Boolean = false,
    val sawSelfRatedButtonOnboarding: Boolean = false,
    val weeklyLearningGoalMinutes: Int? = null,
    val educationLevelCoarse: EducationLevelCoarse? = null,
    val learningDepth: LearningDepth? = null,
    val koinsBalance: Int = 0,
) {
    /**
     * Builds a part DTO only when both the pack and the part are non-null. A pack set with a null
     * part gives null, so a half-filled avatar reads as no avatar at all.
     */
    fun getAvatarBodyPartDto(): AvatarProfilePartDto? {
        return if (avatarBodyPack != null && avatarBodyPart != null) {
            AvatarProfilePartDto(avatarBodyPack, avatarBodyPart)
        } else null
    }

    /**
     * Follows the same both-or-nothing rule for the color pair, which toDto sends out as
     * avatarBackgroundId.
     */
    fun getAvatarColorPartDto(): AvatarProfilePartDto? {
        return if (avatarColorPack != null && avatarColorPart != null) {
            AvatarProfilePartDto(avatarColorPack, avatarColorPart)
        } else null
    }

    /**
     * Regroups the two flat notification booleans into one push config, in reminder-then-pathway
     * order.
     */
    fun toDto(): AccountDto {
        return AccountDto(
            userId = userId,
            email = email,
            activeHandle = activeHandle,
            joined = joined,
            avatarBodyId = getAvatarBodyPartDto(),
            avatarBackgroundId = getAvatarColorPartDto(),
            autoProceed = autoProceed,
            allowUsageMetrics = allowUsageMetrics,
            pushNotifications = AccountPushNotificationConfigDto(
                practiceReminderNotification,
                pathwayReleasedNotification
            ),
            sawSpacingFeatureOnboarding = sawSpacingFeatureOnboarding,
            sawSelfRatedButtonOnboarding = sawSelfRatedButtonOnboarding,
            weeklyLearningGoalMinutes = weeklyLearningGoalMinutes,
            educationLevelCoarse = educationLevelCoarse,
            learningDepth = learningDepth,
        )
    }

    companion object {
        /**
         * Safe calls leave both columns of an avatar null when the DTO has none. Running toDto and
         * then fromDto loses the old lastLocalChanged and keeps koins only if the caller passes
         * them back in.
         */
        fun fromDto(dto: AccountDto, koinsBalance: Int): AccountEntity {
            return AccountEntity(
                userId = dto.userId,
                email = dto.email,
                activeHandle = dto.activeHandle,
                joined = dto.joined,
                avatarBodyPack = dto.avatarBodyId?.packId,
                avatarBodyPart = dto.avatarBodyId?.partId,
                avatarColorPack = dto.avatarBackgroundId?.packId,
                avatarColorPart = dto.avatarBackgroundId?.partId,
                autoProceed = dto.autoProceed,
                allowUsageMetrics = dto.allowUsageMetrics,
                practiceReminderNotification = dto.pushNotifications.practiceReminder,
                pathwayReleasedNotification = dto.pushNotifications.pathwayReleases,
                lastLocalChanged = null,
                sawSpacingFeatureOnboarding = dto.sawSpacingFeatureOnboarding,
                sawSelfRatedButtonOnboarding = dto.sawSelfRatedButtonOnboarding,
                weeklyLearningGoalMinutes = dto.weeklyLearningGoalMinutes,
                educationLevelCoarse = dto.educationLevelCoarse,
                learningDepth = dto.learningDepth,
                koinsBalance = koinsBalance,
            )
        }
    }
}
