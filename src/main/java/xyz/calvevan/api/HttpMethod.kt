/*
 * Maps HTTP methods to numeric ids, and fromId throws NoSuchElementException for an unknown id.
 */
package xyz.calvevan.api

enum class HttpMethod(val id: Int) {
    GET(0x1),
    POST(0x2);

    companion object {
        fun fromId(id: Int) = values().firstOrNull { it.id == id }
            ?: throw NoSuchElementException("No method with id $id")
    }
}
