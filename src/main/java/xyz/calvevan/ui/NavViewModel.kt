/*
 * Supplies AutoNavigation with the inputs for its routing: the live auth state, the signed-in
 * user's profile stream, the stored app-open count, and whether any pathways exist locally.
 */
package xyz.calvevan.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.PreferenceProvider

@HiltViewModel
class NavViewModel @Inject constructor(
    authRepository: AuthRepository,
    private val pathRepository: PathRepository,
    userRepository: UserRepository,
    private val preferenceProvider: PreferenceProvider
) : ViewModel() {

    val authState: StateFlow<CalvevanAuthState> = authRepository.authState
    val loggedInUser: Flow<UserProfileEntity?> = userRepository.observePrivateProfile()
    /**
     * Returns the preference's value at call time; it is not a flow, so changes to it do not
     * re-run AutoNavigation's effect.
     */
    fun getAppOpenCount(): Long = preferenceProvider.appOpenCount

    /**
     * True only when the repository's path count is above zero; AutoNavigation uses this to choose
     * between onboarding, loading pathways, or staying put.
     */
    suspend fun hasOfflinePathways(): Boolean {
        return pathRepository.getTotalPathsCount() > 0
    }
}
