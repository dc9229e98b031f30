/*
 * Tallies delivered and failed message counts alongside a progress flag and start time.
 */
package xyz.calvevan.dto.response

data class SendMessageResponseDto(
    val delivered: Int,
    val failed: Int,
    val inProgress: Boolean,
    val startTimestamp: Long
) {
    /**
     * Sums the counts but keeps this instance's inProgress and startTimestamp, so 3 delivered plus
     * 2 gives 5.
     */
    fun add(other: SendMessageResponseDto) = copy(
        delivered = other.delivered + delivered,
        failed = other.failed + failed,
    )
    /**
     * Clears only inProgress and leaves the counts untouched.
     */
    fun complete() = copy(
        inProgress = false
    )
}
