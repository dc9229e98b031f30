/*
 * Image request body with a required content type; the optional crop and accessFromAnywhere are
 * each left out of JSON when null.
 */
package xyz.calvevan.dto2.media

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL

data class RequestCreateImageDto(
    val contentType: String,
    @JsonInclude(NON_NULL)
    val crop: CropAreaDto? = null,
    @JsonInclude(NON_NULL)
    val accessFromAnywhere: Boolean? = null,
)
