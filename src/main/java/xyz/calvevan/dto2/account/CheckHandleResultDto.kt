/*
 * Result of a handle availability check. The reason defaults to null and messages default to an
 * empty list.
 */
package xyz.calvevan.dto2.account

data class CheckHandleResultDto(
    val available: Boolean,
    val unavailableReason: HandleUnavailableReason? = null,
    val messages: List<String> = emptyList()
)
