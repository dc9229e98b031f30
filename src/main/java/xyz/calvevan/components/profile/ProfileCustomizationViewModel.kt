/*
 * Keeps a pending avatar color and body selection for a profile editing screen and writes it back
 * to the account on save. On creation it fills the pending parts from the stored account on the IO
 * dispatcher. usePart then replaces them and flags unsaved changes, but only while no save is
 * running. save first applies an available new handle through the given handle state, then writes
 * only the parts that differ from the account, then clears both flags. The other flows are passed
 * straight through from the repositories.
 */
package xyz.calvevan.components.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.profile.AvatarProfilePartDto

@HiltViewModel
class ProfileCustomizationViewModel @Inject constructor(
    private val accountRepo: AccountRepo,
    contentRepo: ContentRepo,
    experimentPreferenceProvider: ExperimentPreferenceProvider,
) : ViewModel() {
    val account = accountRepo.account
    val records = contentRepo.observeAllRecordsWithProgressAndTitle()
    val usableParts = accountRepo.observeUsableAvatarParts()
    val stampCount = accountRepo.observeStampCount()

    val exp20Active = accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.GATING_FIRST_7_CRANES)

    val exp29Active = accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.CONTENT_GATING_KOINS)
    val exp29CollectedDays = experimentPreferenceProvider.exp29CollectedDays

    /**
     * Set by every usePart call made outside a save, even when the chosen part equals the current
     * one, and cleared only at the end of save.
     */
    private val _hasChanges = MutableStateFlow(false)
    val hasChanges: StateFlow<Boolean> = _hasChanges

    /**
     * While true, usePart ignores input, so the selection can't change during a save.
     */
    private val _saving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = _saving

    private val _updatedColor = MutableStateFlow<AvatarProfilePartDto?>(null)
    val updatedColor: StateFlow<AvatarProfilePartDto?> = _updatedColor

    private val _updatedBody = MutableStateFlow<AvatarProfilePartDto?>(null)
    val updatedBody: StateFlow<AvatarProfilePartDto?> = _updatedBody

    init {
        // Start the pending selection from the avatar parts the account already uses.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                accountRepo.getAccount().also { account ->
                    if (account?.avatarColorPack != null && account.avatarColorPart != null) {
                        // Both pack and part must be present, so an account with only one of them
                        // leaves the pending color null.
                        _updatedColor.value = AvatarProfilePartDto(account.avatarColorPack!!, account.avatarColorPart!!)
                    }
                    if (account?.avatarBodyPack != null && account.avatarBodyPart != null) {
                        _updatedBody.value = AvatarProfilePartDto(account.avatarBodyPack!!, account.avatarBodyPart!!)
                    }
                }
            }
        }
    }

    fun usePart(packId: UUID?, partId: String?, type: AvatarPartType) {
        if (!saving.value) {
            _hasChanges.value = true
            // A null pack or part id clears that pending part, and save then writes nothing for
            // it. Other part types still set hasChanges but store nothing.
            when (type) {
                AvatarPartType.COLOR -> _updatedColor.value = if (packId != null && partId != null) AvatarProfilePartDto(packId, partId) else null
                AvatarPartType.BODY -> _updatedBody.value = if (packId != null && partId != null) AvatarProfilePartDto(packId, partId) else null
                else -> Unit
            }
        }
    }

    suspend fun save(handleState: EditHandleState) {
        _saving.value = true
        withContext(Dispatchers.IO) {
            // The handle is applied only when its availability is exactly true; false or null skip
            // it.
            handleState.viewModel.newHandle.value?.takeIf { it.available == true }?.let {
                handleState.viewModel.useHandle()
            }

            // Only write parts that differ from what the account already has.
            val account = accountRepo.getAccount()
            _updatedColor.value?.let {
                // If the account is null, the first comparison is true and the part is written.
                // Otherwise, a change in either pack or part triggers the write.
                if (account?.avatarColorPack != it.packId || account.avatarColorPart != it.partId) {
                    accountRepo.updateAvatarPartLocally(it.packId, it.partId, AvatarPartType.COLOR)
                }
            }
            _updatedBody.value?.let {
                if (account?.avatarBodyPack != it.packId || account.avatarBodyPart != it.partId) {
                    accountRepo.updateAvatarPartLocally(it.packId, it.partId, AvatarPartType.BODY)
                }
            }
            // These reset only after the handle step and both part checks have finished.
            _hasChanges.value = false
            _saving.value = false
        }
    }
}
