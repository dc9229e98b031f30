/*
 * Holds one left/right match pair and its direction for Jackson and kotlinx serialization.
 */
package xyz.calvevan.dto

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.serialization.Serializable

/**
 * Every property has a default (empty strings, TWO_WAY), so missing fields still build an
 * instance.
 */
@Serializable
data class MatchPairDto(
    @JsonProperty("left")
    var left: String = "",
    @JsonProperty("right")
    var right: String = "",
    @JsonProperty("direction")
    var direction: MatchPairDirection = MatchPairDirection.TWO_WAY,
)
