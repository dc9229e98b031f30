/*
 * Gathers a user's account state for JSON: identity, join time, optional avatar parts, and
 * preference and push notification settings. Onboarding, rating and learning-profile fields have
 * defaults, so callers may leave them out.
 */
package xyz.calvevan.dto2.profile

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.account.EducationLevelCoarse
import xyz.calvevan.dto2.account.LearningDepth
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto

/**
 * NON_NULL drops null fields such as email or the nullable defaulted ones, but false booleans are
 * still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AccountDto(
        val userId: UUID,
        val email: String?,
        val activeHandle: String?,
        val joined: Instant,
        val avatarBodyId: AvatarProfilePartDto?,
        val avatarBackgroundId: AvatarProfilePartDto?,
        val autoProceed: Boolean,
        val allowUsageMetrics: Boolean,
        val pushNotifications: AccountPushNotificationConfigDto,
        val clickedPlaystoreRating: Boolean = false,
        val clickedAppStoreRating: Boolean = false,
        val sawSpacingFeatureOnboarding: Boolean = false,
        val sawSelfRatedButtonOnboarding: Boolean = false,
        val retentionExperimentUser: Boolean? = null,
        val weeklyLearningGoalMinutes: Int? = null,
        val educationLevelCoarse: EducationLevelCoarse? = null,
        val learningDepth: LearningDepth? = null
)
