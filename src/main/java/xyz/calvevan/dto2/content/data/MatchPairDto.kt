/*
 * Mutable left/right match pair in which every property has a default: empty strings and TWO_WAY
 * direction.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonProperty

data class MatchPairDto(
    @JsonProperty("left") var left: String = "",
    @JsonProperty("right") var right: String = "",
    @JsonProperty("direction") var direction: MatchPairDirection = MatchPairDirection.TWO_WAY,
)
