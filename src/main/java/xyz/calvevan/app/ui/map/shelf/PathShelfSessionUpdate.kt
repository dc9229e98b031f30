/*
 * Pushes the pathway record, the path's entity and the due review count into the session button
 * state, along with a certification pacing that is looked up only when certificationCount is
 * nonzero.
 */
package xyz.calvevan.app.ui.map.shelf

import xyz.calvevan.app.ui.map.SmartSessionButtonState
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.entity.content.PathwayRecordEntity

internal suspend fun updateSessionButton(
    certificationCount: Int,
    viewModel: PathShelfViewModel,
    sessionButtonState: SmartSessionButtonState,
    record: PathwayRecordEntity?,
    path: PathWithData?,
    dueReviewCount: Int,
) {
    // With zero certifications the view model is never asked for pacing, and the button gets null.
    val certificationPacing = if (certificationCount == 0) {
        null
    } else {
        viewModel.getLatestCertificationPacing()
    }

    // A null record or path is passed through as null.
    sessionButtonState.updateRecord(
        record,
        path?.entity,
        dueReviewCount,
        certificationPacing,
    )
}
