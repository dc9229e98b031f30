/*
 * Wraps one week of the stamp-earned display as an object that can be passed anywhere a
 * no-argument composable lambda is expected. When invoked, it builds the week content from the
 * stored fields and runs it inside a full-width BoxWithConstraints, so that content can read the
 * box's size limits.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.time.LocalDate
import xyz.calvevan.data.entity.account.ActivityDayEntity

/**
 * buttonTapped is passed through as the same MutableState, so the caller and the week content
 * share one state object.
 */
internal class StampEarnedBoxContent(
    private val forDate: LocalDate,
    private val startOfWeek: LocalDate,
    private val activities: Map<LocalDate, ActivityDayEntity>,
    private val craneColor: Color,
    private val emptyStampColor: Color,
    private val craneBackgroundColor: Color,
    private val buttonTapped: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A new content lambda is built on each composition of this invoke, from the fields fixed
        // at construction.
        val content: @Composable (BoxWithConstraintsScope.() -> Unit) =
            StampEarnedWeekContent(
                forDate,
                startOfWeek,
                activities,
                craneColor,
                emptyStampColor,
                craneBackgroundColor,
                buttonTapped,
            )

        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
            content = content
        )
    }
}
