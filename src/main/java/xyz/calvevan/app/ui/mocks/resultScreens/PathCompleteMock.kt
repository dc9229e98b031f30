package xyz.calvevan.app.ui.mocks.resultScreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.session.SessionTask3PathComplete
import xyz.calvevan.components.session.sessionTasks.SessionTaskPathCompleteUi
import xyz.calvevan.components.taskbar.TaskBar4IndicatorInvisible
import xyz.calvevan.util.extensions.parse

@Composable
fun PathCompleteMock(close: () -> Unit) {
    // The view model is scoped by Hilt to the current navigation entry, so reopening the mock
    // reuses the same state.
    val vm: TileCompleteMockViewModel = hiltViewModel()
    val contentItem = vm.pathEntity.collectAsState()

    // Nothing is drawn until the view model has emitted a path entity, so the screen stays blank
    // while it is null.
    contentItem.value?.let {
        // Start card and path id are both the content item id, and the orb colour range is fixed
        // at 10 to 11.
        SessionTaskPathCompleteUi(
            data = SessionTask3PathComplete(
                taskStats = TaskBar4IndicatorInvisible(),
                baseColor = Color.parse(it.baseColor),
                pathId = it.contentItemId,
                pathVersionId = it.contentItemVersion,
                startCardId = it.contentItemId,
                pathName = it.title,
                orbColorLow = 10,
                orbColorHigh = 11,
                durationMillis = it.totalTimeSpentMillis,
                ready = true,
            ),
            showActions = true,
            ok = close,
            back = close,

            ) { _, _ -> }
    }
}
