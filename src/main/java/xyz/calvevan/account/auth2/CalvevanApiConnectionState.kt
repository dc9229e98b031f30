/*
 * A plain enum with four values and no methods or stored data.
 */
package xyz.calvevan.account.auth2

/**
 * Whether the API answered the last check; INITIALIZING holds until the first one.
 */
enum class CalvevanApiConnectionState {
    INITIALIZING,
    CONNECTED,
    API_UNAVAILABLE,
    API_VERSION_ERROR
}
