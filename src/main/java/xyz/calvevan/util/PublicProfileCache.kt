/*
 * Supplies the user repository through a composition local and exposes a public profile as
 * observable load state, which starts as LOADING and becomes FAILED or SUCCESS once the repository
 * lookup ends.
 */
package xyz.calvevan.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import xyz.calvevan.compose.ui.util.GenericLoadResult
import xyz.calvevan.compose.ui.util.LoadState
import xyz.calvevan.dto.profile.PublicProfileDto
import xyz.calvevan.repo.UserRepository

/**
 * Reading this with no provider above it throws.
 */
val LocalCalvevanUserRepository: ProvidableCompositionLocal<UserRepository> = staticCompositionLocalOf { error("CompositionLocal User repository not yet present") }

// TODO Caching of these
@Composable
fun rememberPublicProfile(handle: String?): State<GenericLoadResult<PublicProfileDto>> {
  val result = remember { mutableStateOf(GenericLoadResult<PublicProfileDto>(LoadState.LOADING, null)) }
  val userRepository = LocalCalvevanUserRepository.current
  // Reruns on each handle change, but the state is not reset to LOADING, so it shows the previous
  // result until the new lookup completes.
  LaunchedEffect(handle) {
    if (handle == null) {
      result.value = GenericLoadResult<PublicProfileDto>(LoadState.FAILED, null)
    } else {
      val profile = userRepository.getPublicProfile(handle)
      if (profile == null) {
        result.value = GenericLoadResult<PublicProfileDto>(LoadState.FAILED, null)
      } else {
        result.value = GenericLoadResult(LoadState.SUCCESS, profile)
      }
    }
  }
  return result
}
