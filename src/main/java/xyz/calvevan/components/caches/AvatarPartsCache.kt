package xyz.calvevan.components.caches

import androidx.compose.ui.graphics.Color
import java.util.UUID

/**
 * Lookups are suspending and return null when the pack has no matching part or value.
 */
interface AvatarPartsCache {
    suspend fun getGradient(packId: UUID, gradientId: String): List<Color>?
    suspend fun getColor(packId: UUID, partId: String): Color?
    suspend fun getMediaId(packId: UUID, partId: String): UUID?

    fun invalidate()
}
