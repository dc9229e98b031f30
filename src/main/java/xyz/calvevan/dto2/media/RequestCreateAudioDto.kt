/*
 * Audio request body with a required content type; accessFromAnywhere is left out of JSON when
 * null.
 */
package xyz.calvevan.dto2.media

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL

data class RequestCreateAudioDto(
    val contentType: String,
    @JsonInclude(NON_NULL)
    val accessFromAnywhere: Boolean? = null,
)
