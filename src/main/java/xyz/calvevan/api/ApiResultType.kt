/*
 * Outcome categories that ApiResult assigns from HTTP status codes or from having no response.
 */
package xyz.calvevan.api

enum class ApiResultType {
    SUCCESS,
    ERROR,
    NO_API,
    UNAUTHORIZED,
    FORBIDDEN,
    CONFLICT,
    VERSION_ERROR,
    TEMPORARILY_UNAVAILABLE,
}
