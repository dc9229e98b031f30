/*
 * A stateless formatting helper. Each call reads the clock and the default locale afresh, so
 * results follow the device's current settings.
 */
package xyz.calvevan.app.ui.map.shelf

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

object TimeUtils {
    /** Today's date in the device's zone, in the locale's medium form (e.g. 14 Dec 2026). */
    fun getLightSimpleDate(): String =
        LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
