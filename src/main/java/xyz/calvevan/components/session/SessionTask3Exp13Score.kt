/*
 * Session task page holding its task-bar indicator and a last-page flag.
 */
package xyz.calvevan.components.session

import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3Exp13Score(
    override val indicator: TaskBar4Indicator,
    val isLastPage: Boolean
) : SessionTask3
