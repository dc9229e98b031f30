/*
 * Request describing a media item to create: its media type, content type and an optional crop
 * area.
 */
package xyz.calvevan.dto.request

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.media.CropAreaDto
import xyz.calvevan.dto.MediaType

/**
 * When serialized, a null public flag is left out of the JSON instead of being written as null.
 */
data class CreateMediaRequestDto(
    val type: MediaType,
    val contentType: String,
    val crop: CropAreaDto?,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val public: Boolean? = null
)
