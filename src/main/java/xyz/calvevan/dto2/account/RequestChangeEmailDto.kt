package xyz.calvevan.dto2.account

/**
 * The new address the account's email should change to.
 */
data class RequestChangeEmailDto(
    val email: String
)
