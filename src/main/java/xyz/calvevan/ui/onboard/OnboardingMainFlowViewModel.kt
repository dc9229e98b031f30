/*
 * Holds the choices made during onboarding in state flows and writes them to preferences from
 * coroutines in the view model scope. Learning days and interests stay in memory until the record
 * calls persist them. The verification code flow is passed straight through from the auth
 * repository.
 */
package xyz.calvevan.ui.onboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.util.PreferenceProvider

class OnboardingMainFlowViewModel @Inject constructor(
    private val preferenceProvider: PreferenceProvider,
    authRepository: AuthRepository
) : ViewModel() {

    /**
     * Null until setLearningDays is first called.
     */
    private val _learningDays = MutableStateFlow<Int?>(null)
    val learningDays
        get() = _learningDays as StateFlow<Int?>

    private val _interests = MutableStateFlow<Set<String>>(setOf())
    val interests
        get() = _interests as StateFlow<Set<String>>

    val linkVerificationCode = authRepository.linkVerificationCode

    fun setLearningDays(days: Int) {
        _learningDays.value = days
    }

    fun toggleInterest(key: String) {
        // Removes the key if present and adds it otherwise, so toggling one key twice restores the
        // set.
        if (key in interests.value) {
            _interests.value = interests.value.filter { it != key }.toSet()
        } else {
            _interests.value = interests.value + key
        }
    }

    fun recordInterests() {
        viewModelScope.launch {
            // Sorting makes the stored string independent of toggle order: {"b","a"} is stored as
            // "a,b".
            preferenceProvider.setInterests(interests.value.sorted().joinToString(","))
        }
    }

    fun recordUserType(type: String) {
        viewModelScope.launch {
            preferenceProvider.setUserType(type)
        }
    }

    fun setOnboardingSynced(isSynced: Boolean) {
        viewModelScope.launch {
            preferenceProvider.setOnboardingSynced(isSynced)
            // set the features as not shown
            preferenceProvider.setSpacingFeatureShown(false)
            preferenceProvider.setInterleavingFeatureShown(false)
        }
    }
}
