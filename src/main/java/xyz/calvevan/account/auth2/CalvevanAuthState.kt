/*
 * Six account states. The two predicates group INITIALIZING for the splash screen, and SIGNED_OUT
 * with AWAITING_VERIFICATION for sign-up. AUTHENTICATED, CREDENTIALS_PRESENT and MIGRATING select
 * neither.
 */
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
    MIGRATING;

    /** The splash screen stays up until the first check has given a state. */
    fun splashScreen(): Boolean = this == INITIALIZING

    /** Without credentials, or with a login still waiting for its link, the sign-up screens show. */
    fun signUpFlow(): Boolean = this == SIGNED_OUT || this == AWAITING_VERIFICATION
}
