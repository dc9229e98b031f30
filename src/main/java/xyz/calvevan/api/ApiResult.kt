/*
 * Wraps the outcome of an API call as a result category, an optional payload and an optional error
 * message, and maps HTTP status codes to those categories. Both fromResponseCode overloads map
 * 200, 401, 403, 409, 412 and 503 to their own categories and every other non-null code to ERROR.
 * The first carries no payload but passes the message on failures; the second carries a payload
 * only on 200 and never a message. error and unauthorized build fixed results without a code.
 */
package xyz.calvevan.api

/**
 * Because of out T, an ApiResult of a subtype can be used as an ApiResult of its supertype;
 * payload can be null even on SUCCESS, as the first overload shows.
 */
data class ApiResult<out T>(
    val result: ApiResultType,
    val payload: T?,
    val errorMessage: String? = null,
) {
    companion object {
        /**
         * A null code gives NO_API; for example, fromResponseCode<Unit>(404, "not found") falls to
         * ERROR with message "not found", while 200 drops any message.
         */
        fun <T> fromResponseCode(code: Int?, message: String? = null): ApiResult<T> {
            return when (code) {
                null -> {
                    ApiResult(
                        result = ApiResultType.NO_API,
                        payload = null,
                        errorMessage = null,
                    )
                }
                200 -> {
                    ApiResult(
                        result = ApiResultType.SUCCESS,
                        payload = null,
                        errorMessage = null,
                    )
                }
                401 -> {
                    ApiResult(
                        result = ApiResultType.UNAUTHORIZED,
                        payload = null,
                        errorMessage = message,
                    )
                }
                403 -> {
                    ApiResult(
                        result = ApiResultType.FORBIDDEN,
                        payload = null,
                        errorMessage = message,
                    )
                }
                409 -> {
                    ApiResult(
                        result = ApiResultType.CONFLICT,
                        payload = null,
                        errorMessage = message,
                    )
                }
                412 -> {
                    ApiResult(
                        result = ApiResultType.VERSION_ERROR,
                        payload = null,
                        errorMessage = message,
                    )
                }
                503 -> {
                    ApiResult(
                        result = ApiResultType.TEMPORARILY_UNAVAILABLE,
                        payload = null,
                        errorMessage = message,
                    )
                }
                else -> {
                    ApiResult(
                        result = ApiResultType.ERROR,
                        payload = null,
                        errorMessage = message,
                    )
                }
            }
        }

        /**
         * This overload has no null branch, so a null code ends as ERROR rather than NO_API; the
         * value is kept only for 200, e.g. (403, body) gives FORBIDDEN with a null payload.
         */
        fun <T> fromResponseCode(code: Int?, value: T): ApiResult<T> {
            return when (code) {
                200 -> {
                    ApiResult(
                        result = ApiResultType.SUCCESS,
                        payload = value!!,
                        errorMessage = null,
                    )
                }
                401 -> {
                    ApiResult(
                        result = ApiResultType.UNAUTHORIZED,
                        payload = null,
                        errorMessage = null,
                    )
                }
                403 -> {
                    ApiResult(
                        result = ApiResultType.FORBIDDEN,
                        payload = null,
                        errorMessage = null,
                    )
                }
                409 -> {
                    ApiResult(
                        result = ApiResultType.CONFLICT,
                        payload = null,
                        errorMessage = null,
                    )
                }
                412 -> {
                    ApiResult(
                        result = ApiResultType.VERSION_ERROR,
                        payload = null,
                        errorMessage = null,
                    )
                }
                503 -> {
                    ApiResult(
                        result = ApiResultType.TEMPORARILY_UNAVAILABLE,
                        payload = null,
                        errorMessage = null,
                    )
                }
                else -> {
                    ApiResult(
                        result = ApiResultType.ERROR,
                        payload = null,
                        errorMessage = null,
                    )
                }
            }
        }

        /**
         * Same result as the first overload gives for an unmapped code without a message.
         */
        fun <T> error(): ApiResult<T> {
            return ApiResult(
                result = ApiResultType.ERROR,
                payload = null,
                errorMessage = null,
            )
        }

        /**
         * Typed as ApiResult<Unit>; through out variance it also fits where ApiResult<Any?> is
         * expected, but not an ApiResult of another specific type.
         */
        fun unauthorized(): ApiResult<Unit> {
            return ApiResult(
                result = ApiResultType.UNAUTHORIZED,
                payload = null,
                errorMessage = null,
            )
        }
    }
}
