/*
 * Records the state of one migration run. The started field takes the time at construction unless
 * one is given. Success and completion stay null, and each data flag stays false, until set.
 */
package xyz.calvevan.dto2.migration

import java.time.Instant

data class MigrationProgressDto (
        val started: Instant = Instant.now(),
        val success: Boolean? = null,
        val completed: Instant? = null,
        val completedRatingData: Boolean = false,
        val completedStreakData: Boolean = false,
        val completedProgressData: Boolean = false,
        val completedAccountData: Boolean = false
)
