/*
 * Media kinds keyed by integer ids, numbered from 2.
 */
package xyz.calvevan.dto

enum class MediaType(val id: Int) {
    IMAGE(2),
    AUDIO(3),
    VIDEO(4);

    companion object {
        fun fromId(id: Int): MediaType {
            // Throws NoSuchElementException for unknown ids such as 1.
            return values().first { it.id == id }
        }
    }
}
