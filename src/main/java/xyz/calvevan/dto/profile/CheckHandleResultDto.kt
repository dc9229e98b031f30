/*
 * Reports whether a handle is free; the reason defaults to null and messages to empty.
 */
package xyz.calvevan.dto.profile

data class CheckHandleResultDto(
  val available: Boolean,
  val unavailableReason: HandleUnavailableReason? = null,
  val messages: List<String> = emptyList()
)
