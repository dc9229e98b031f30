/*
 * Shows the tile completion screen as a preview, using a pathway and one of its tiles picked from
 * the content database by the injected view model. Nothing is drawn until both have loaded, and
 * both the next and map actions just close the preview.
 */
package xyz.calvevan.app.ui.mocks.resultScreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.session.SessionTask3TileComplete
import xyz.calvevan.components.session.sessionTasks.SessionTaskTileCompleteUi
import xyz.calvevan.components.taskbar.TaskBar4IndicatorInvisible
import xyz.calvevan.util.extensions.parse

@Composable fun TileCompleteMock(close: () -> Unit) {
  val model = hiltViewModel<TileCompleteMockViewModel>()
  val pathEntity = model.pathEntity.collectAsState().value
  val tileEntity = model.tileEntity.collectAsState().value
  // Both flows start as null, so nothing renders until they load, and it stays blank if either
  // lookup finds no row.
  if (pathEntity != null && tileEntity != null) {
    SessionTaskTileCompleteUi(
      task = SessionTask3TileComplete(
        indicator = TaskBar4IndicatorInvisible(),
        pathColor = Color.parse(pathEntity.baseColor),
        contentItemId = tileEntity.contentItemId,
        contentItemVersion = tileEntity.contentItemVersion,
        pathContentItemId = pathEntity.contentItemId,
        pathContentItemVersion = pathEntity.contentItemVersion,
        isLastPage = true,
      ),
      visible = true,
      next = close,
      map = close,
    )
  }
}
