/*
 * Holds an immutable session task for a stamp earned on forDate, with a last-page flag.
 */
package xyz.calvevan.components.session

import java.time.LocalDate
import xyz.calvevan.components.taskbar.TaskBar4Indicator

data class SessionTask3StampEarned(
    override val indicator: TaskBar4Indicator,
    val forDate: LocalDate,
    val isLastPage: Boolean,
): SessionTask3
