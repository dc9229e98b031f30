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
    val orbs = vm.orbs.collectAsState(emptyList())
    val orbLoadState = vm.orb.collectAsState()
    val tileOrbs = vm.tileOrbs.collectAsState()
    val path = vm.path.collectAsState()
    val savedOrbs = vm.savedOrbs.collectAsState()

    val ready = remember { mutableStateOf(false) }
    // Keyed on the three flags, so changing any of them reloads the mock data and marks it ready
    // again.
    LaunchedEffect(newOrb, dueReviews, action) {
        vm.loadMock(newOrb, dueReviews, action)
        ready.value = true
    }

    // The loading screen shows until the effect has run and the view model reports success, so
    // stale success from an earlier load is never drawn before the mock reloads.
    if (!ready.value || loading.value != LoadState.SUCCESS) {
        SessionTaskLoading()
        return
    }

    SessionTaskCompletionUi(
        compact = false,
        orbs = orbs.value,
        newOrb = orbLoadState.value,
        tileOrbs = tileOrbs.value,
        path  = path.value,
        relatedSavedOrbs = savedOrbs.value,
        data = SessionTask3Complete(
            taskStats = TaskBar4IndicatorInvisible(),
            sessionId = UUID.randomUUID(),
            startCard = orbLoadState.value?.entity?.contentItemId,
            pathStartCard = path.value?.entity?.contentItemId,
            pathColor = Color.parse(path.value?.data?.baseColor, DefaultColorTokens.DefaultPathColor),
            sessionColor = Color.parse(path.value?.data?.baseColor, DefaultColorTokens.DefaultPathColor),
            tileCount = savedOrbs.value.size,
            origin = origin,
            sessionType = SessionContentType.MIX,
            ready = true,
            action = when (action) {
                // Only the rate-app action is exercised, and only when the action flag is set.
                true -> SessionTaskAction.RATE_APP
                else -> SessionTaskAction.NONE
            }
        ),
        showActions = true,
        scheduleReminder = {  },
        interact = {  },
        openReview = {  },
        openSaved = {  },
        backToHome = { close() },
        sessionClose = { close() },
        continueSession = { close() },
        backToLearn = { close() },
        backToPath = { close() },
    )
}
