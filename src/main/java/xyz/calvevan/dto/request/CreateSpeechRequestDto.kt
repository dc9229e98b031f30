package xyz.calvevan.dto.request

/**
 * Body of a text-to-speech request: the text to speak.
 */
data class CreateSpeechRequestDto(
    val text: String,
)
