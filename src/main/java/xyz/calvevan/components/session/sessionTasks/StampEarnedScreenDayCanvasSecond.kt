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
internal fun ColumnScope.StampEarnedScreenDayCanvasSecond(
    day: LocalDate,
    forDate: LocalDate,
    activity: ActivityDayEntity?,
    craneColor: Color,
    emptyStampColor: Color,
    craneBackgroundColor: Color
) = Canvas(modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 8.dp).fillMaxWidth().aspectRatio(1f)) {
    // StampActivityCanvas is brought into scope so that stampForActivity runs as an extension on
    // this canvas's DrawScope and draws into the square area sized above.
    with(StampActivityCanvas) {
        // The crane colour is passed twice, as the fill and as crownColor, so crown and fill
        // always match; forDate is the day the stamps are drawn up to.
        stampForActivity(
            drawScope = this@Canvas,
            day = day,
            today = forDate,
            activity = activity,
            craneColor = craneColor,
            emptyStampColor = emptyStampColor,
            craneBackgroundColor = craneBackgroundColor,
            crownColor = craneColor
        )
    }
}

/**
 * Day cell content for the other days of the stamp's week: each day shows its stamp.
 */
internal fun DayStampContentAlt(
    forDate: LocalDate,
    activity: ActivityDayEntity?,
    craneColor: Color,
    emptyStampColor: Color,
    craneBackgroundColor: Color,
): @Composable ColumnScope.(LocalDate) -> Unit = { day ->
    StampEarnedScreenDayCanvasSecond(day, forDate, activity, craneColor, emptyStampColor, craneBackgroundColor)
}
