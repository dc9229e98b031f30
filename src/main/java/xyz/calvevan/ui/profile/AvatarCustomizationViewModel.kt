/*
 * Gives an avatar editor flows of the signed-in profile, the avatar parts the user can use and the
 * current streak day, which may be one not yet completed. usePart changes one part slot through
 * the user repository and then logs an analytics event.
 */
package xyz.calvevan.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import xyz.calvevan.repo.AvatarPartRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.AvatarPartEntity
import xyz.calvevan.repo.model.AvatarPartType
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

class AvatarCustomizationViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val avatarPartRepository: AvatarPartRepository,
    val streakRepository: StreakRepository,
    private val analytics: Analytics
) : ViewModel() {
    val privateProfile: Flow<UserProfileEntity?> = userRepository.observePrivateProfile()
    val usableParts: Flow<List<AvatarPartEntity>> = avatarPartRepository.observeUsableParts()
    val possibleStreakDay: Flow<StreakDay?> = streakRepository.observeStreakEvenIfNotCompleted()

    /**
     * A null partId is passed through to the repository unchanged.
     */
    fun usePart(partId: String?, type: AvatarPartType) {
        viewModelScope.launch {
            // The fetched profile is used only as a check: with no private profile, neither the
            // part update nor the analytics event happens.
            val privateProfile = userRepository.getPrivateProfile() ?: return@launch
            userRepository.updateAvatarPartLocally(partId, type)
            analytics.logEvent(AnalyticsEvent.AVATAR_PART_CHANGE)
        }
    }
}
