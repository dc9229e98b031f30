package xyz.calvevan.app.ui.map.shelf

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import xyz.calvevan.data.entity.content.PathwayRecordEntity

// Mirrors the record's suspended flag into the local paused state unless an update is in progress
suspend fun pathShelfEnrolledPauseSync(
    updatingPathwayRecord: State<Boolean>,
    paused: MutableState<Boolean>,
    record: PathwayRecordEntity
) {
    // While a record update is running, the local paused value is left alone so a stale record
    // cannot overwrite the user's pending choice.
    if (!updatingPathwayRecord.value) {
        paused.value = record.suspended
    }
}
