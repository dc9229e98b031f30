package xyz.calvevan.ui.profile

import xyz.calvevan.dto.profile.HandleUnavailableReason

// State representing a new handle that may or may not be available for assignment.
data class NewHandleState(
    val handle: String? = null,
    val available: Boolean? = null,
    val unavailableReason: HandleUnavailableReason? = null
)
