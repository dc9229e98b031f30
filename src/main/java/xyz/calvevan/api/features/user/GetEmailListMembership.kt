/*
 * Fetches the email lists the current user belongs to with a GET request. execute stores the
 * status code and, on a 200, the parsed list. getResult later turns those fields into an
 * ApiResult, so both must be called in that order on one instance.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.email.EmailListMembershipDto

class GetEmailListMembership : ApiOperation<List<EmailListMembershipDto>> {

    private var statusCode: Int? = null

    private var emailListMembership: List<EmailListMembershipDto>? = null

    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.request {
                url("/user/me/emails")
                method = HttpMethod.Get
            }
            statusCode = response.status.value
            if(statusCode == 200) {
                emailListMembership = response.body<List<EmailListMembershipDto>?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<EmailListMembershipDto>> {
        // An empty list is still non-null, so it takes this branch and is passed along as data.
        return emailListMembership?.run {
            ApiResult.fromResponseCode(statusCode, this)
        } ?: ApiResult.fromResponseCode(statusCode)
    }
}
