package xyz.calvevan.api.client

/**
 * Names of custom request headers sent to the Calvevan API.
 */
object CalvevanApiHeaders {
    const val CLIENT_PLATFORM: String = "X-CALVEVAN-APP-PLATFORM"
    const val CLIENT_CONTENT_VERSION: String = "X-CALVEVAN-CONTENT-VERSION"
    const val CLIENT_APP_VERSION: String = "X-CALVEVAN-APP-VERSION"

    /**
     * Carries the client's API version, separate from the app and content versions above.
     */
    const val CLIENT_API_VERSION_HEADER: String = "X-CALVEVAN-CLIENT-VERSION"
}
