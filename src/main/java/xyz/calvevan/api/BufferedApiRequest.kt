/*
 * Holds a request's URL, HTTP method and raw payload bytes so it can be stored and re-sent later
 * by CalvevanApi.retry.
 */
package xyz.calvevan.api

/**
 * Request that can be persisted, so that it can be re-sent later
 */
data class BufferedApiRequest(val url: String, val type: HttpMethod, val payload: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BufferedApiRequest

        if (url != other.url) return false
        if (type != other.type) return false
        // The payload is compared by content, because == on a ByteArray compares references and
        // would make equal copies unequal.
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }
}
