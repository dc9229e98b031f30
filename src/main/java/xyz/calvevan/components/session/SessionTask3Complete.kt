package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.SessionOrigin

/**
 * State for the task complete page
 */
data class SessionTask3Complete(
    override val indicator: TaskBar4Indicator,
    val sessionId: UUID,
    val orbId: UUID?,
    val pathId: UUID?,
    val orbColor: Color,
    val pathColor: Color,
    val dueReviewCount: Int,
    val origin: SessionOrigin,
    val contentType: SessionContentType,
    val isLastPage: Boolean,
    val action: SessionTaskAction = SessionTaskAction.NONE,
) : SessionTask3
