/*
 * Shows a session-complete result screen for preview, with the scenario picked by the newOrb,
 * dueReviews and action flags. A LaunchedEffect passes those flags to the view model's loadMock
 * and then marks the screen ready. Until then, and while the view model's load state is not
 * SUCCESS, a loading indicator is drawn. After that, the collected orbs, orb, tile orbs, path and
 * saved orbs feed SessionTaskCompletionUi, where only next and map do anything, and both close.
 */
package xyz.calvevan.app.ui.mocks.resultScreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import xyz.calvevan.components.session.SessionTask3Complete
import xyz.calvevan.components.session.SessionTaskAction
import xyz.calvevan.components.session.sessionTasks.SessionTaskCompletionUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskLoading
import xyz.calvevan.components.taskbar.TaskBar4IndicatorInvisible
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState

@Composable
fun SessionCompleteMock(
    close: () -> Unit,
    origin: SessionOrigin,
    newOrb: Boolean,
    dueReviews: Boolean,
    action: Boolean,
) {
    val vm: SessionCompleteMockViewModel = hiltViewModel()
    val loading = vm.loading.collectAsState()
    // Holds an empty list until the flow first emits.
    val orbs = vm.orbs.collectAsState(emptyList())
    val orbLoadState = vm.orb.collectAsState()
    val tileOrbs = vm.tileOrbs.collectAsState()
    val path = vm.path.collectAsState()
    val savedOrbs = vm.savedOrbs.collectAsState()

    // Remembered so it survives recomposition; it flips to true only after the loadMock call has
    // returned.
    val ready = remember { mutableStateOf(false) }
    // Keyed on the three flags, so changing any of them cancels this effect and calls loadMock
    // again.
    LaunchedEffect(newOrb, dueReviews, action) {
        vm.loadMock(newOrb, dueReviews, action)
        ready.value = true
    }

    // Both checks are needed: ready covers frames before the effect has run, and the load state
    // covers the view model's own loading; the early return skips the completion UI entirely.
    if (!ready.value || loading.value != LoadState.SUCCESS) {
        SessionTaskLoading()
        return
    }

    // Path and orb colors both come from the path's base color and fall back to DefaultPathColor
    // when the path or its data is null; dueReviewCount is the saved-orb count, so three saved
    // orbs give 3.
    SessionTaskCompletionUi(
        hideActions = false,
        allOrbs = orbs.value,
        orb = orbLoadState.value,
        tileOrbs = tileOrbs.value,
        path  = path.value,
        savedOrbs = savedOrbs.value,
        task = SessionTask3Complete(
            indicator = TaskBar4IndicatorInvisible(),
            sessionId = UUID.randomUUID(),
            orbId = orbLoadState.value?.entity?.contentItemId,
            pathId = path.value?.entity?.contentItemId,
            pathColor = Color.parse(path.value?.data?.baseColor, DefaultColorTokens.DefaultPathColor),
            orbColor = Color.parse(path.value?.data?.baseColor, DefaultColorTokens.DefaultPathColor),
            dueReviewCount = savedOrbs.value.size,
            origin = origin,
            contentType = SessionContentType.MIX,
            isLastPage = true,
            action = when (action) {
                // A true flag always maps to RATE_APP, and false maps to NONE.
                true -> SessionTaskAction.RATE_APP
                else -> SessionTaskAction.NONE
            }
        ),
        visible = true,
        doHideActions = {  },
        ignorePracticeReminderActions = {  },
        ignoreAppRatingActions = {  },
        ignorePlaystoreRatingActions = {  },
        showKnowledgeBank = {  },
        attachEmail = {  },
        settings = {  },
        next = { close() },
        map = { close() },
    )
}
