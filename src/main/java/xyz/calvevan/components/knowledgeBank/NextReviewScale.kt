/*
 * Maps a time until next review to one of six scale buckets and to a 0 to 1 position along the
 * scale, where each of five day ranges takes a fifth.
 */
package xyz.calvevan.components.knowledgeBank

import java.time.Duration

object NextReviewScale {
    const val BUCKETS: Int = 6
    fun calculateScaleIndex(nextDiff: Duration?): Int {
        val days = nextDiff?.toDays()
        // Null or negative day counts fall through to bucket 0.
        return when (days) {
            0L -> 0
            in 1L..30L -> 1
            in 31L..180L -> 2
            in 181L..365L -> 3
            in 366L..1825L -> 4
            in 1826L..Long.MAX_VALUE -> 5
            else -> 0
        }
    }

    fun calculateScalePositionRatio(duration: Duration?): Float {
        val days = duration?.toDays() ?: return 0f
        // For example, 90 days gives 0.4 + (60 / 150) × 0.2 = 0.48.
        return when (days) {
            in 0L..14L -> (days / 14f) * (1f / 5f)
            in 15L..30L -> 0.2f + ((days - 14) / 16f) * (1f / 5f)
            in 31L..180L -> 0.4f + ((days - 30) / 150f) * (1f / 5f)
            in 181L..365L -> 0.6f + ((days - 180) / 185f) * (1f / 5f)
            in 366L..1825L -> 0.8f + ((days - 365) / 1460f) * (1f / 5f)
            in 1826L..Long.MAX_VALUE -> 1f
            else -> 0f
        }
    }
}
