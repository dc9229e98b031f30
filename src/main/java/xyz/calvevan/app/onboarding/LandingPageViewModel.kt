/*
 * Holds the landing-page onboarding state. It exposes one Boolean flow per
 * RetentionExperimentFeature from the account repo, plus the repository's onboarding data. Its
 * update methods turn the screen's raw answers into enum values or numbers and write them through
 * auth2Repository.updateOnboardingData. Each method starts its own coroutine and passes only the
 * field or fields that it collects.
 */
package xyz.calvevan.app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.account.signup.OnboardingData
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.account.EducationLevelCoarse
import xyz.calvevan.dto2.account.LearningDepth
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature

class LandingPageViewModel
@Inject
constructor(
    accountDatabase: AccountDatabase,
    accountRepo: AccountRepo,
    private val auth2Repository: Auth2Repository,
) : ViewModel() {
    // Each flag below is taken from the repo once, at construction, for one feature. Collectors
    // receive whatever that repo flow emits.
    val hasExperiment01: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING)
    val hasExperiment20: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.GATING_FIRST_7_CRANES)
    val hasExperiment22: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.ONBOARDING_NOTIFICATION_TIME_GOAL)
    val hasExperiment23: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.ONBOARDING_NOTIFICATION_WITH_TIME)
    val hasExperiment24: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.ONBOARDING_NOTIFICATION_WITH_CRANE)
    val hasExperiment25: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.ONBOARDING_NOTIFICATION_HABIT)
    val hasExperiment27: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.ONBOARDING_DEMOGRAPHICS)
    val hasExperiment28: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.ONBOARDING_COMMIT_OR_LEAVE)
    val hasExperiment29: Flow<Boolean> =
        accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.CONTENT_GATING_KOINS)

    // This is the repository's own StateFlow, not a copy, so every reader sees the same value. Per
    // its type, that value may be null.
    val onboardingData: StateFlow<OnboardingData?> = auth2Repository.onboardingData

    fun updateEducation(option: Int) {
        // launch returns at once and the write happens later. Because it runs in viewModelScope,
        // the write is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            // The option is the chosen answer's position. For example, 2 maps to COLLEGE, while
            // any index outside 0..4, such as -1 or 5, becomes UNKNOWN instead of throwing.
            val educationLevel = when (option) {
                0 -> EducationLevelCoarse.PRIMARY
                1 -> EducationLevelCoarse.SECONDARY
                2 -> EducationLevelCoarse.COLLEGE
                3 -> EducationLevelCoarse.UNIVERSITY
                4 -> EducationLevelCoarse.OTHER
                else -> EducationLevelCoarse.UNKNOWN
            }
            auth2Repository.updateOnboardingData(educationLevel = educationLevel)
        }
    }

    fun updateLearningDepth(option: Int) {
        viewModelScope.launch {
            // This uses the same position scheme: 1 maps to MEDIUM, and anything outside 0..3
            // becomes UNKNOWN.
            val learningDepth = when (option) {
                0 -> LearningDepth.BROAD
                1 -> LearningDepth.MEDIUM
                2 -> LearningDepth.DEEP
                3 -> LearningDepth.OTHER
                else -> LearningDepth.UNKNOWN
            }
            auth2Repository.updateOnboardingData(learningDepth = learningDepth)
        }
    }

    fun updateLearningGoal(minutes: Int) {
        viewModelScope.launch {
            // Minutes are forwarded without a range check, so zero or negative values reach the
            // repository unchanged.
            auth2Repository.updateOnboardingData(weeklyLearningGoalMinutes = minutes)
        }
    }

    fun updateReminderTime(hour: Int, minute: Int) {
        viewModelScope.launch {
            // Hour and minute go in a single call, so both fields are written together. Neither
            // value is checked for its range here.
            auth2Repository.updateOnboardingData(reminderHour = hour, reminderMinute = minute)
        }
    }
}
