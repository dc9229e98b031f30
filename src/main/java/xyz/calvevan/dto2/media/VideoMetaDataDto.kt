/*
 * Holds a media item's id and its width and height.
 */
package xyz.calvevan.dto2.media

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Jackson omits transcription when it is null, which is its default.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class VideoMetaDataDto (
        val mediaId: UUID,
        val width: Int,
        val height: Int,
        val transcription: Boolean? = null
)
