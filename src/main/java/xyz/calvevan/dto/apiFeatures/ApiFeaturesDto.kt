/*
 * Holds one flag telling whether the profanity API is enabled.
 */
package xyz.calvevan.dto.apiFeatures

data class ApiFeaturesDto(
    val profanityApiEnabled: Boolean,
)
