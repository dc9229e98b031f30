/*
 * Session task page holding a task-bar indicator, a koins amount and a last-page flag.
 */
package xyz.calvevan.components.session

import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3Exp29Reward(
    override val indicator: TaskBar4Indicator,
    val koins: Int,
    val isLastPage: Boolean
) : SessionTask3
