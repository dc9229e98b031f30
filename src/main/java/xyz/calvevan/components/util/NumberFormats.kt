/*
 * Shared formats: "#.#" keeps at most one fraction digit, and "#" keeps none.
 */
package xyz.calvevan.components.util

import java.text.DecimalFormat

public object NumberFormats {
    public val singleDigit: DecimalFormat = DecimalFormat("#.#")
    public val zeroDigit: DecimalFormat = DecimalFormat("#")
}
