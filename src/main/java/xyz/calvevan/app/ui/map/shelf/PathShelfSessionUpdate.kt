package xyz.calvevan.app.ui.map.shelf

import androidx.compose.runtime.State
import xyz.calvevan.app.ui.map.SmartSessionButtonState
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.entity.content.PathwayRecordEntity

private suspend fun updateSessionButton(
    certificationCount: State<Int>,
    viewModel: PathShelfViewModel,
    sessionButtonState: SmartSessionButtonState,
    record: State<PathwayRecordEntity?>,
    path: State<PathWithData?>,
    dueReviewCount: State<Int>,
) {
    // With no certifications there is no pacing to fetch, so the suspend call is skipped and null
    // is passed on.
    val certificationPacing = if (certificationCount.value == 0) {
        null
    } else {
        viewModel.getLatestCertificationPacing()
    }

    // Reads each state once at call time; a null record or path is passed through as null.
    sessionButtonState.updateRecord(
        record.value,
        path.value?.entity,
        dueReviewCount.value,
        certificationPacing,
    )
}
