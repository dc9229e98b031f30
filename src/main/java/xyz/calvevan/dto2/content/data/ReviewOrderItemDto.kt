/*
 * One labelled item with optional reveal text and an optional sort position; null fields are left
 * out of its JSON.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class ReviewOrderItemDto(
    @JsonProperty("label")
    val label: String,
    @JsonProperty("reveal")
    val reveal: String?,
    @JsonProperty("sortOrder")
    val sortOrder: Int? = null,
)
