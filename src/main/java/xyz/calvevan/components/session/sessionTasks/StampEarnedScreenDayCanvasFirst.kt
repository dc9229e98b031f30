package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import xyz.calvevan.components.drawing.StampActivityCanvas
import xyz.calvevan.data.entity.account.ActivityDayEntity

/**
 * Draws the stamp for one calendar day, using the crane colour again for the crane lines.
 */
@NonRestartableComposable
@Composable
internal fun ColumnScope.StampEarnedScreenDayCanvasFirst(
    day: LocalDate,
    forDate: LocalDate,
    activity: ActivityDayEntity,
    craneColor: Color,
    emptyStampColor: Color,
    craneBackgroundColor: Color
) = Canvas(modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 8.dp).fillMaxWidth().aspectRatio(1f)) {
    // StampActivityCanvas is brought into scope so that stampForActivity runs as an extension on
    // this canvas's DrawScope and draws into the square area sized above.
    with(StampActivityCanvas) {
        // The crane colour is passed twice, as the fill and as craneLineColor, so lines and fill
        // always match; day becomes forTime while forDate is passed through unchanged.
        stampForActivity(
            forTime = day,
            forDate = forDate,
            activity = activity,
            craneColor = craneColor,
            emptyStampColor = emptyStampColor,
            craneBackgroundColor = craneBackgroundColor,
            craneLineColor = craneColor
        )
    }
}
