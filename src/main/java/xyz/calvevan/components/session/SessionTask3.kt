package xyz.calvevan.components.session

import xyz.calvevan.components.taskbar.TaskBar4Indicator

/**
 * Every task shown in the session pager implements this; each task supplies its own taskbar
 * indicator.
 */
interface SessionTask3 {
    val indicator: TaskBar4Indicator

    /**
     * Whether the user can scroll the pager to the next/previous task
     */
    fun userScrollEnabled(): Boolean = true
}
