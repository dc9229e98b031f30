/*
 * Sends a stream to a presigned URL with an HTTP PUT over HttpURLConnection, ignoring the passed
 * Ktor client, and keeps only the status code. Call execute before getResult, which maps that code
 * into the result.
 */
package xyz.calvevan.api.features.media

import io.ktor.client.HttpClient
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

/**
 * Upload a file to S3 using the [s3Url] generated via [CreateMedia].
 */
class S3Upload(
    private val inputStream: InputStream,
    private val s3Url: String,
    private val contentType: String
) : ApiOperation<Nothing> {
    /**
     * Stays null when opening the connection, writing the body or reading the status throws.
     */
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val connection = URL(s3Url).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.requestMethod = "PUT"
            connection.addRequestProperty("Content-Type", contentType)
            connection.doOutput = true
            connection.connect()
            // Closes the caller's stream after copying, so that stream can't be read again.
            inputStream.use { stream ->
                connection.outputStream.use { outputStream ->
                    stream.copyTo(outputStream)
                }
            }
            connection
        }.getOrNull()?.also { responseCode = runCatching { it.responseCode }.getOrNull() }
    }

    override suspend fun getResult(): ApiResult<Nothing> {
        return ApiResult.fromResponseCode(responseCode)
    }
}
