/*
 * Supplies the progress-sync log screen with a live list of stored log entries of type
 * PROGRESS_SYNC.
 */
package xyz.calvevan.app.ui.settings

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.AuditTrailType
import xyz.calvevan.data.entity.content.SystemLogEntity

class ProgressLogViewModel @Inject constructor(
    contentDatabase: ContentDatabase
) : ViewModel() {
    /**
     * Built once at construction; the screen collects it.
     */
    val logs: Flow<List<SystemLogEntity>> =
        contentDatabase.systemLogs().observeAllOfType(AuditTrailType.PROGRESS_SYNC)
}
