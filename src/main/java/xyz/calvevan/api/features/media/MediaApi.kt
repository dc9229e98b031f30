package xyz.calvevan.api.features.media

import io.ktor.client.HttpClient
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.MediaType
import xyz.calvevan.dto.response.CreateMediaResponseDto
import xyz.calvevan.dto.response.CreateSpeechResponseDto

class MediaApi internal constructor(
    private val api: CalvevanApi,
    private val httpClient: HttpClient,
) {

    /**
     * Creates a media entry and uploads the file to the presigned S3 upload url returned for it.
     *
     * @param mediaType the type of media
     * @param contentType the mime type of media (e.g. image/png)
     * @param isPublic whether the media is created as public
     */
    suspend fun uploadMedia(
        inputStream: InputStream,
        mediaType: MediaType,
        contentType: String,
        isPublic: Boolean = false
    ): ApiResult<CreateMediaResponseDto> {
        // Both steps run on the IO dispatcher because the upload writes the stream with a blocking
        // connection.
        return withContext(Dispatchers.IO) {
            val createMedia = CreateMedia(mediaType, contentType, null, isPublic)
            api.execute(createMedia)

            val createResult = createMedia.getResult()
            // A failed create returns its own result, so nothing is uploaded and the stream is
            // never read or closed here.
            if (createResult.result !== ApiResultType.SUCCESS) {
                return@withContext createMedia.getResult()
            }
            // The payload is assumed present whenever the create result is a success; a null
            // payload would throw here.
            val response = createResult.payload!!
            val upload = S3Upload(inputStream, response.uploadUrl, contentType)
            upload.execute(httpClient)

            // An upload failure discards the created entry's payload and returns a generic error,
            // although the media entry already exists on the server.
            if (upload.getResult().result !== ApiResultType.SUCCESS) {
                return@withContext ApiResult.error()
            } else {
                // On success the caller gets the create response, not anything from the upload.
                return@withContext createMedia.getResult()
            }
        }
    }

    /**
     * Requests a text to speech generation based on the provided [text]
     */
    suspend fun createTextToSpeechTask(text: String): ApiResult<CreateSpeechResponseDto> = withContext(Dispatchers.IO) {
        // Execute fills the operation's result, so getResult must only be read after execute
        // returns.
        return@withContext CreateTextToSpeech(text).let { api.execute(it); it.getResult() }
    }

    /**
     * Get the status of a text to speech task that either has completed, or not.
     */
    suspend fun checkTextToSpeechTask(taskId: String): ApiResult<CreateSpeechResponseDto> = withContext(Dispatchers.IO) {
        return@withContext CheckTextToSpeechResult(taskId).let { api.execute(it); it.getResult() }
    }
}
