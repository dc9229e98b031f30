/*
 * Media status codes; fromId throws NoSuchElementException for an unknown id, such as 2.
 */
package xyz.calvevan.dto2.media

enum class MediaStatusDto(
    val id: Int
) {
    CREATED(0),
    UPLOADED(1),
    AVAILABLE(3);

    companion object {
        fun fromId(id: Int): MediaStatusDto = entries.first { it.id == id }
    }
}
