/*
 * Sends a PUT to /challenge/create with the challenge settings as a JSON body and keeps the
 * outcome for later reading. execute stores the status code and then either the decoded list of
 * static resource versions or the error text, each in a mutable field. getResult builds an
 * ApiResult from those fields, so execute must run first on the same instance.
 */
package xyz.calvevan.api.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.time.LocalDate

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.challenge.CreateDailyChallengeRequestDto
import xyz.calvevan.dto.challenge.DailyChallengeFlavour
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

public class CreateNewActiveChallenge(
    private val date: LocalDate,
    private val title: String?,
    private val description: String?,
    private val flavour: DailyChallengeFlavour,
    private val pathwayTimeoutSeconds: Int,
    private val answerTimoutSeconds: Int
) : ApiOperation<List<StaticResourceVersionDto>> {

    private var responsePayload: List<StaticResourceVersionDto>? = null
    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.put("/challenge/create") {
                contentType(ContentType.Application.Json)
                setBody(CreateDailyChallengeRequestDto(
                    date = date,
                    title = title,
                    description = description,
                    flavour = flavour,
                    pathwayTimeoutSeconds = pathwayTimeoutSeconds,
                    answerTimoutSeconds = answerTimoutSeconds
                ))
            }

            // The code is stored before the body is read, so a failed decode inside runCatching
            // still leaves the code recorded with no payload or message.
            responseCode = response.status.value

            // Only exactly 200 counts as success, so a 201 or 204 has its body read as a text
            // message instead.
            if (response.status.value != 200) {
                message = response.body<String?>()
            }
            else {
                responsePayload = response.body<List<StaticResourceVersionDto>?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> {
        // A non-null payload is used first; if a 200 body decoded to null, the message branch runs
        // with message still null.
        return responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)
        } ?: ApiResult.fromResponseCode(responseCode, message)
    }
}
