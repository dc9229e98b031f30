package xyz.calvevan.util

import androidx.compose.ui.graphics.Color
import java.util.UUID

/**
 * After invalidate(), lookups should resolve fresh values rather than previously cached ones.
 */
interface AvatarPartsCache {
    suspend fun getGradient(gradientId: String): List<Color>?
    suspend fun getMediaId(partId: String): UUID?

    fun invalidate()
}
