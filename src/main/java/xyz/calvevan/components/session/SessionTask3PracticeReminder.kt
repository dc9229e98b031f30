package xyz.calvevan.components.session

import xyz.calvevan.components.taskbar.TaskBar4Indicator

/**
 * A task that carries only its indicator and whether it is the last page.
 */
data class SessionTask3PracticeReminder(
    override val indicator: TaskBar4Indicator,
    val isLastPage: Boolean,
) : SessionTask3
