/*
 * Categories of API call outcomes, with a mapping from HTTP status codes.
 */
package xyz.calvevan.api.client

import io.ktor.http.HttpStatusCode

enum class ApiResultType {
    OK,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    LOCKED,
    API_CLIENT_VERSION_ERROR,
    UNABLE_TO_CONNECT,
    OTHER;

    companion object {
        /**
         * A null code yields UNABLE_TO_CONNECT, 400 yields NOT_FOUND, 412 yields
         * API_CLIENT_VERSION_ERROR, 423 yields LOCKED, and any unlisted code, such as 500, yields
         * OTHER.
         */
        fun fromHttpStatusCode(httpStatusCode: Int?): ApiResultType {
            return when (httpStatusCode) {
                null -> UNABLE_TO_CONNECT
                HttpStatusCode.OK.value -> OK
                HttpStatusCode.Unauthorized.value -> UNAUTHORIZED
                400 -> NOT_FOUND
                HttpStatusCode.Forbidden.value -> FORBIDDEN
                412 -> API_CLIENT_VERSION_ERROR
                423 -> LOCKED
                else -> OTHER
            }
        }
    }
}
