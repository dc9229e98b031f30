/*
 * Wraps an API outcome: its category, HTTP status, optional payload and optional error message.
 */
package xyz.calvevan.api.client

import io.ktor.http.HttpStatusCode

data class ApiResult<T>(
    val result: ApiResultType,
    val httpStatusCode: Int?,
    val payload: T?,
    val errorMessage: String? = null
) {
    companion object {
        /**
         * The category is derived from the status, so a null status gives UNABLE_TO_CONNECT and
         * 423 gives LOCKED.
         */
        fun <T> withoutResult(statusCode: Int?, errorMessage: String?) =
            ApiResult<T>(ApiResultType.fromHttpStatusCode(statusCode), statusCode, null, errorMessage)
        fun <T> withResult(value: T) =
            ApiResult(ApiResultType.OK, HttpStatusCode.OK.value, value, null)

        /**
         * Unlike withResult, which records 200, unauthorized and notFound leave the status null.
         */
        fun unauthorized(errorMessage: String?): ApiResult<Unit> =
            ApiResult(ApiResultType.UNAUTHORIZED, null, null, errorMessage)

        fun notFound(errorMessage: String?): ApiResult<Unit> =
            ApiResult(ApiResultType.NOT_FOUND, null, null, errorMessage)
    }
}
