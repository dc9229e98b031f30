/*
 * Immutable request payload of three question, emoji and path-name groups plus day, orb and shield
 * counts.
 */
package xyz.calvevan.dto2.experiment

data class SendExp21EmailRequestDto(
    val brainName: String?,
    val questionOne: String,
    val emojiOne: String,
    val pathNameOne: String,
    val questionTwo: String,
    val emojiTwo: String,
    val pathNameTwo: String,
    val questionThree: String,
    val emojiThree: String,
    val pathNameThree: String,
    val dayN: Int,
    val orbCount: Int,
    val shieldCount: Int,
)
