/*
 * Holds a single settings record (id defaults to 1) of sync timestamps and in-progress flags, and
 * derives a rough sync completion fraction from those flags and counters.
 */
package xyz.calvevan.data.entity.content

import java.time.Instant

data class ContentDatabaseSettingsEntity(
        val id : Int = 1,
        val lastProgressSync : Instant? = null,
        val lastCertificationSync : Instant? = null,
        val syncingProgress : Boolean? = null,
        val syncingRecords : Boolean? = null,
        val everSynced : Boolean = false,
        val buildingMap : Boolean? = null,
        val buildingKnowledgeBank : Boolean? = null,
        val syncPathwaysCount : Int? = null,
        val syncContinentsCount : Int? = null
) {
    /**
     * A stage adds its share only when its flag is explicitly false, so null counts as not
     * finished; all flags false with both counts at zero sums to 1.0.
     */
    fun estimatedSyncProgress() : Float {
        var progress = 0.0f
        if(syncingRecords == false) {
            progress += 0.1f
        }
        if(syncingProgress == false) {
            progress += 0.1f
        }
        if(syncPathwaysCount != null) {
            // The pathway share shrinks as the count grows, e.g. 40 adds 0.5 - 0.2 = 0.3, and 100
            // or more adds nothing.
            progress += 0.5f - (0.005f * (syncPathwaysCount!!)).coerceAtMost(0.5f)
        }
        if(buildingMap == false) {
            progress += 0.1f
        }
        if(buildingKnowledgeBank == false) {
            progress += 0.1f
        }
        if(syncContinentsCount != null && syncContinentsCount!! <= 0) {
            progress += 0.1f
        }
        return progress
    }
}
