/*
 * Lists the authentication states a client of this API can be in.
 */
package xyz.calvevan.api.features.auth

public enum class AuthState {
    DEFAULT,
    SIGNED_OUT,
    VERIFY_CODE,
    AUTHENTICATED,
    API_UNAVAILABLE
}
