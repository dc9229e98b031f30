/*
 * Pins how ApiResult.fromResponseCode maps a status code to an ApiResultType, and when it keeps
 * the error message and the payload. Codes with no listed mapping, such as 500, fall back to
 * ERROR.
 */
package xyz.calvevan.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the older API client turns an HTTP status into an ApiResult. */
class ApiResultTest {
    @Test
    fun statusCodesMapToResultTypes() {
        assertEquals(ApiResultType.NO_API, ApiResult.fromResponseCode<Unit>(null).result)
        assertEquals(ApiResultType.SUCCESS, ApiResult.fromResponseCode<Unit>(200, "ignored").result)
        assertNull(ApiResult.fromResponseCode<Unit>(200, "ignored").errorMessage)
        val conflict = ApiResult.fromResponseCode<Unit>(409, "taken")
        assertEquals(ApiResultType.CONFLICT to "taken", conflict.result to conflict.errorMessage)
        assertEquals(ApiResultType.VERSION_ERROR, ApiResult.fromResponseCode<Unit>(412).result)
        assertEquals(ApiResultType.TEMPORARILY_UNAVAILABLE, ApiResult.fromResponseCode<Unit>(503).result)
        assertEquals(ApiResultType.ERROR, ApiResult.fromResponseCode<Unit>(500).result)
    }

    @Test
    fun aPayloadIsKeptOnlyOnSuccess() {
        assertEquals(ApiResult(ApiResultType.SUCCESS, 7), ApiResult.fromResponseCode(200, 7))
        // A 401 drops the payload even though one was passed in.
        assertEquals(ApiResult<Int>(ApiResultType.UNAUTHORIZED, null), ApiResult.fromResponseCode(401, 7))
        // A null status with a payload gives ERROR, while a null status without one gives NO_API,
        // so the payload argument changes how null is mapped.
        assertEquals(ApiResultType.ERROR, ApiResult.fromResponseCode(null, 7).result)
    }
}
