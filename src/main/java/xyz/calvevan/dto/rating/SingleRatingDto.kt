/*
 * Holds one integer rating with weight defaulting to 1.0 and optional comment.
 */
package xyz.calvevan.dto.rating

import com.fasterxml.jackson.annotation.JsonInclude

data class SingleRatingDto(
    val rating: Int,
    val weight: Float = 1.0f,
    val comment: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val created: Long? = null
)
