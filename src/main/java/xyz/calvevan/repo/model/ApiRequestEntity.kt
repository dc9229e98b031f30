package xyz.calvevan.repo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.util.concurrent.atomic.AtomicLong
import xyz.calvevan.api.BufferedApiRequest
import xyz.calvevan.api.HttpMethod

@Entity
data class ApiRequestEntity(
    @PrimaryKey
    val timestamp: Long,
    val url: String,
    val type: HttpMethod,
    val retries: Int,
    val maxRetries: Int,
    val payload: ByteArray,
) {
    fun toApi(): BufferedApiRequest {
        return BufferedApiRequest(url, type, payload)
    }

    // Retry counters are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ApiRequestEntity

        if (timestamp != other.timestamp) return false
        if (url != other.url) return false
        if (type != other.type) return false
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, so equal entities hash alike whatever their retry
     * counts.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }

    companion object {
        private val lastTimestamp = AtomicLong(0)

        fun fromApi(buffer: BufferedApiRequest): ApiRequestEntity {
            // Each buffered request starts with 0 retries and a cap of 2; the key is the current
            // epoch millisecond, moved past the last key issued so that keys stay unique.
            val now = Instant.now().toEpochMilli()
            val key = lastTimestamp.updateAndGet { maxOf(now, it + 1) }
            return ApiRequestEntity(timestamp = key, type = buffer.type, retries = 0, url = buffer.url, maxRetries = 2, payload = buffer.payload)
        }
    }
}
