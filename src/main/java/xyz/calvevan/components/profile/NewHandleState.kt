/*
 * Snapshot of an open handle edit; available stays null until a check has run.
 */
package xyz.calvevan.components.profile

import xyz.calvevan.dto2.account.HandleUnavailableReason

data class NewHandleState(
  val previousHandle: String? = null,
  val handle: String? = null,
  val available: Boolean? = null,
  val unavailableReason: HandleUnavailableReason? = null,
)
