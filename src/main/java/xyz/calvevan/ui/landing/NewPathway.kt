/*
 * Shows a loading screen until the pathway with the given id appears in the repository, then
 * navigates home with that pathway open.
 */
package xyz.calvevan.ui.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.SimpleLoadingScreen
import xyz.calvevan.ui.common.UpdateStatusBar

@Composable fun NewPathway(
    navActions: NavActions,
   pathId: UUID
) {
    val model = hiltViewModel<NewPathwayViewModel>()
    val state = model.observePathway(pathId).collectAsState(initial = null)
    // The effect is keyed on the collected value, so it reruns on each new emission. The initial
    // null and any later null do not navigate.
    LaunchedEffect(state.value) {
        if(state.value != null) {
            navActions.navigateHomeWithPathOpen.invoke(pathId)
        }
    }
    UpdateStatusBar(darkIcons = false)

    SimpleLoadingScreen(text = stringResource(id = R.string.onboarding_loading))
}
