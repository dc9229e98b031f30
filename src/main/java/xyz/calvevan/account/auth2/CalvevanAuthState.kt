package xyz.calvevan.account.auth2

/**
 * Where the device stands with the server's accounts; INITIALIZING holds until the first check.
 */
enum class CalvevanAuthState {
    INITIALIZING,
    AUTHENTICATED,
    SIGNED_OUT,
    AWAITING_VERIFICATION,
    CREDENTIALS_PRESENT,
    MIGRATING
}
