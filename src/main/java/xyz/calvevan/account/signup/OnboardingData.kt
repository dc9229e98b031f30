/*
 * Holds answers collected during onboarding; every field defaults to null, so a partly filled
 * instance leaves unanswered questions null.
 */
package xyz.calvevan.account.signup

import xyz.calvevan.dto2.account.EducationLevelCoarse
import xyz.calvevan.dto2.account.LearningDepth

data class OnboardingData(
    val weeklyLearningGoalMinutes: Int? = null,
    val reminderHour: Int? = null,
    val reminderMinute: Int? = null,
    val educationLevel: EducationLevelCoarse? = null,
    val learningDepth: LearningDepth? = null,
)
