/*
 * Hilt view model that exposes the user repository's private profile as a flow of nullable
 * entities for the navigation graph to observe.
 */
package xyz.calvevan.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.UserProfileEntity

@HiltViewModel
class NavGraphViewModel @Inject constructor(userRepository: UserRepository): ViewModel() {

    val privateProfile: Flow<UserProfileEntity?> = userRepository.observePrivateProfile()

}
