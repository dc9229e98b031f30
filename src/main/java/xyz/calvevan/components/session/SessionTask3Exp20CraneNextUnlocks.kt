/*
 * Session task page holding a task-bar indicator, the next crane count and a last-page flag.
 */
package xyz.calvevan.components.session

import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3Exp20CraneNextUnlocks(
    override val indicator: TaskBar4Indicator,
    val nextCraneCount: Int,
    val isLastPage: Boolean
) : SessionTask3
