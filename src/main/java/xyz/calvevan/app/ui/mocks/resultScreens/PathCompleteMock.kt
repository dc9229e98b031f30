/*
 * Renders a path-complete result screen for preview, filled from a path entity held by a Hilt view
 * model. The view model's pathEntity flow is collected as Compose state, and once it holds an
 * entity, that entity's color, title, version and total time feed a SessionTask3PathComplete,
 * which is shown with both next and map closing the screen.
 */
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
    val vm: TileCompleteMockViewModel = hiltViewModel()
    val contentItem = vm.pathEntity.collectAsState()

    // While the state is null nothing is drawn, and each new entity rebuilds the task; the
    // trailing two-argument lambda ignores what it receives.
    contentItem.value?.let {
        // The path is both the content item and the path id; the tile and orb counts are fixed at
        // 10 and 11.
        SessionTaskPathCompleteUi(
            task = SessionTask3PathComplete(
                indicator = TaskBar4IndicatorInvisible(),
                pathColor = Color.parse(it.baseColor),
                pathId = it.contentItemId,
                contentItemVersion = it.contentItemVersion,
                contentItemId = it.contentItemId,
                pathTitle = it.title,
                tiles = 10,
                orbs = 11,
                learningTimeMillis = it.totalTimeSpentMillis,
                isLastPage = true,
            ),
            visible = true,
            next = close,
            map = close,

            ) { _, _ -> }
    }
}
