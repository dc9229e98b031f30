/*
 * Holds a day's target and actual orb counts to measure the gap.
 */
package xyz.calvevan.data.tools

data class PacingInfo(
    val day: Int,
    val targetOrbs: Int,
    val actualOrbs: Int,
) {
    /**
     * Positive when behind: target 10, actual 7 gives 3; ahead gives a negative number.
     */
    fun behindTarget(): Int = targetOrbs - actualOrbs
}
