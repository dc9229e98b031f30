/*
 * Posts a day's three questions, each with an emoji and a path name, together with a brain name
 * and orb and shield counts, as JSON to /experiment/send-exp21-email. execute copies the
 * constructor values into the request DTO, sends it and records the status code. It reads the
 * response body as text only when the status is not 200. getResult reports just those two recorded
 * values, because a success carries no payload.
 */
package xyz.calvevan.api.client.features.experiment

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.experiment.SendExp21EmailRequestDto

class SendExp21EmailOperation(
    private val dayN: Int,
    private val brainName: String?,
    private val questionOne: String,
    private val emojiOne: String,
    private val pathnameOne: String,
    private val questionTwo: String,
    private val emojiTwo: String,
    private val pathnameTwo: String,
    private val questionThree: String,
    private val emojiThree: String,
    private val pathnameThree: String,
    private val orbCount: Int,
    private val shieldCount: Int,
) : ApiOperation<Unit> {

    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // The constructor names differ from the DTO fields: pathnameOne goes to pathNameOne.
        val requestDto = SendExp21EmailRequestDto(
            dayN = dayN,
            brainName = brainName,
            questionOne = questionOne,
            questionTwo = questionTwo,
            questionThree = questionThree,
            emojiOne = emojiOne,
            emojiTwo = emojiTwo,
            emojiThree = emojiThree,
            pathNameOne = pathnameOne,
            pathNameTwo = pathnameTwo,
            pathNameThree = pathnameThree,
            orbCount = orbCount,
            shieldCount = shieldCount,
        )
        httpClient.post {
            url("/experiment/send-exp21-email")
            // The body is declared as JSON before setBody, so the DTO is sent as JSON content.
            contentType(ContentType.Application.Json)
            setBody(requestDto)
        }.also {
            _httpStatusCode = it.status.value
            when (_httpStatusCode) {
                // On 200 nothing is stored beyond the status, so _httpErrorMsg stays null.
                HttpStatusCode.OK.value -> {
                }
                else -> {
                    // Any other status, including other 2xx codes, keeps the raw body text as the
                    // error message.
                    _httpErrorMsg = it.body<String?>()
                }
            }
        }
    }

    /**
     * Before execute has run, both the status and the message here are still null.
     */
    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
