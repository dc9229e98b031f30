/*
 * Downloads the CSV for one version of an experiment's exam and streams it into a caller-supplied
 * OutputStream. Call execute first: it records the status code and, on a non-200 reply, the body
 * text as message. getResult then builds an ApiResult from those two fields.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.OutputStream
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class GetExamCsv(private val experimentId: UUID, private val version: Int, private val destination: OutputStream) :
    ApiOperation<Unit> {
    private var message: String? = null
    private var responseCode: Int? = null
    override suspend fun execute(httpClient: HttpClient) {
        // runCatching swallows network and decoding failures, so responseCode stays null (a failed
        // copy after a 200 clears it) and getResult reports from that.
        runCatching {
            val resp: HttpResponse = httpClient.get("/experiments/exam/$experimentId/$version/csv") {}
            responseCode = resp.status.value
            if (responseCode != 200) {
                message = resp.body()
            } else {
                // use closes destination whether the copy finishes or throws, but on non-200
                // replies the stream is left open.
                destination.use {
                    resp.bodyAsChannel().copyTo(it)
                }
            }
        }.onFailure {
            if (responseCode == 200) responseCode = null
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode, message)
}
