/*
 * Backs a settings screen by exposing stored preferences and the private profile as flows and by
 * forwarding each toggle to the preference provider or user repository. Longer actions (tile
 * layout sync, account deletion, sign-out) each raise their own busy StateFlow before launching in
 * viewModelScope and lower it after their awaited calls return, so the UI can show progress. Most
 * setters launch their own coroutine, but updateHaptics and updateSoundEffects are suspend
 * functions the caller must run.
 */
package xyz.calvevan.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.SyncRepo
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.PreferenceProvider

class SettingsViewModel @Inject constructor(
    private val preferenceProvider: PreferenceProvider,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val syncRepo: SyncRepo,
) : ViewModel() {
    /**
     * These are the provider's own objects, not copies, so the screen observes stored values
     * directly.
     */
    val haptics = preferenceProvider.haptics
    val soundEffects = preferenceProvider.soundEffects
    val metrics = preferenceProvider.metrics
    val prePostTestParticipation = preferenceProvider.prePostTestParticipation
    val dailyGameParticipation = preferenceProvider.dailyGameParticipation
    val privateProfile: Flow<UserProfileEntity> = userRepository.observePrivateProfile()

    private val _deletingAccount = MutableStateFlow(false)
    val deletingAccount: StateFlow<Boolean> = _deletingAccount

    private val _runningAutoLayout = MutableStateFlow(false)
    val runningAutoLayout: StateFlow<Boolean> = _runningAutoLayout

    private val _signingOut = MutableStateFlow(false)
    val signingOut: StateFlow<Boolean> = _signingOut

    /**
     * Adds the change to the current value, so a current value of 2 with a change of -1 stores 1;
     * this method applies no bounds.
     */
    fun updateSystemFontSize(change: Int) {
        viewModelScope.launch {
            val current = preferenceProvider.fontSizeModifierSystem.value
            preferenceProvider.setFontSizeModifierSystem(current + change)
        }
    }

    suspend fun updateHaptics(newValue: Boolean) {
        preferenceProvider.setHapticsEnabled(newValue)
    }

    suspend fun updateSoundEffects(newValue: Boolean) {
        preferenceProvider.setSoundEnabled(newValue)
    }

    fun runAutoTilePlacement() {
        // Set before launching so the busy state shows at once.
        _runningAutoLayout.value = true
        viewModelScope.launch {
            syncRepo.beginSync()
            syncRepo.finishSync(true)
            // Cleared after finishSync but before endSync, so the busy state ends before endSync
            // returns.
            _runningAutoLayout.value = false
            syncRepo.endSync(true)
        }
    }

    fun updateMetrics(newValue: Boolean) {
        viewModelScope.launch {
            preferenceProvider.setMetricsEnabled(newValue)
        }
    }

    fun deleteAccount() {
        _deletingAccount.value = true

        // The flag is cleared only if both calls return normally; if either throws, it stays true.
        viewModelScope.launch {
            userRepository.deleteAccount()
            authRepository.signOut()
            _deletingAccount.value = false
        }
    }

    fun signOut() {
        _signingOut.value = true
        viewModelScope.launch {
            // Local data and preferences are cleared before signing out.
            userRepository.deleteLocalData()
            preferenceProvider.clear()
            authRepository.signOut()
            _signingOut.value = false
        }
    }

    fun updatePrePostTestParticipation(newValue: Boolean) {
        viewModelScope.launch {
            preferenceProvider.updatePrePostTestParticipation(newValue)
        }
    }

    fun updateDailyGameParticipation(newValue: Boolean) {
        viewModelScope.launch {
            preferenceProvider.updateDailyGameParticipation(newValue)
        }
    }


    fun updateProfilePublicPathways(enabled: Boolean) {
        viewModelScope.launch {
            userRepository.updatePublicPathway(enabled)
        }
    }

    fun updateProfilePublicRatings(enabled: Boolean) {
        viewModelScope.launch {
            userRepository.updatePublicRatings(enabled)
        }
    }
}
