/*
 * Names of the HTTP headers that carry the client version, app version, platform, and the app
 * login user id and secret.
 */
package xyz.calvevan.api

internal object CalvevanApiHeaders {
    const val CLIENT_API_VERSION_HEADER = "X-CALVEVAN-CLIENT_VERSION"
    const val CLIENT_APP_VERSION = "X-CALVEVAN-APP_VERSION"
    const val CLIENT_PLATFORM = "X-CALVEVAN-APP_PLATFORM"

    const val APP_LOGIN_USER_ID_HEADER = "X-CALVEVAN-APP-USER"
    const val APP_LOGIN_SECRET_HEADER = "X-CALVEVAN-APP-TOKEN"
}
