/*
 * Holds per-category toxicity scores from a profanity check, which Jackson reads from the
 * snake_case JSON keys; any key missing from the input leaves that score at 0.
 */
package xyz.calvevan.dto2.service.profanity

import com.fasterxml.jackson.annotation.JsonProperty

data class ProfanityCheckResultDto(
    @JsonProperty("toxicity") val toxicity: Float = 0f,
    @JsonProperty("severe_toxicity") val severeToxicity: Float = 0f,
    @JsonProperty("obscene") val obscene: Float = 0f,
    @JsonProperty("identity_attack") val identityAttack: Float = 0f,
    @JsonProperty("insult") val insult: Float = 0f,
    @JsonProperty("threat") val threat: Float = 0f,
    @JsonProperty("sexual_explicit") val sexualExplicit: Float = 0f,
    @JsonProperty("max") val max: Float = 0f,
)
