/*
 * Session task page holding an indicator, a crane count, integer image, title and text values, and
 * a last-page flag.
 */
package xyz.calvevan.components.session

import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3Exp20CraneUnlock(
    override val indicator: TaskBar4Indicator,
    val craneCount: Int,
    val img: Int,
    val title: Int,
    val text: Int,
    val isLastPage: Boolean
) : SessionTask3
