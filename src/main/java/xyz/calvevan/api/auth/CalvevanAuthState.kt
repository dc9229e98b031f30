/*
 * Five state constants; INITIALIZING comes first, so its ordinal is zero.
 */
package xyz.calvevan.api.auth

public enum class CalvevanAuthState {
    INITIALIZING,
    AUTHENTICATED,
    SIGNED_OUT,
    API_UNAVAILABLE,
    API_VERSION_ERROR
}
