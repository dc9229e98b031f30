/*
 * Shows a loading screen while the sync work started by LoadPathwaysViewModel runs, and navigates
 * home once that work reports SUCCEEDED.
 */
package xyz.calvevan.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.WorkInfo
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.SimpleLoadingScreen
import xyz.calvevan.ui.common.UpdateStatusBar

@Composable
fun LoadPathways(navActions: NavActions) {
    val model = hiltViewModel<LoadPathwaysViewModel>()

    // The value is null until the LiveData first emits.
    val test = model.syncWork.observeAsState()
    // Keyed on the work state, so the check reruns only when the state changes; any state other
    // than SUCCEEDED keeps the loading screen shown.
    LaunchedEffect(test.value?.state) {
        if (test.value?.state == WorkInfo.State.SUCCEEDED) {
            navActions.navigateToHome()
        }
    }
    UpdateStatusBar(false)
    SimpleLoadingScreen(text = stringResource(R.string.onboarding_loading))
}
