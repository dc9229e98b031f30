/*
 * Media kinds with ids 2 to 4; fromId throws NoSuchElementException otherwise, e.g. 1.
 */
package xyz.calvevan.dto2.media

enum class MediaTypeDto(
    val id: Int
) {
    IMAGE(2),
    AUDIO(3),
    VIDEO(4);

    companion object {
        fun fromId(id: Int): MediaTypeDto = entries.first { it.id == id }
    }
}
