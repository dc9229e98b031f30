/*
 * Holds the shelf data behind the smart session button as read-only StateFlows backed by private
 * mutable flows. Callers push a new snapshot through updateRecord, which replaces record, pathway,
 * due count and chosen pacing together, and toggle the button separately with
 * setShelfButtonVisibility. Every flow starts empty: null, false or zero.
 */
package xyz.calvevan.app.ui.map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.components.sheets.BottomSheet3State
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.tools.PacingInfo

/**
 * Carries the bottom sheet state passed in at construction.
 */
class SmartSessionButtonState internal constructor(internal val bottomSheetState: BottomSheet3State) {
    private val _shelfRecord: MutableStateFlow<PathwayRecordEntity?> = MutableStateFlow(null)
    public val shelfRecord: StateFlow<PathwayRecordEntity?> = _shelfRecord

    private val _shelfPathway: MutableStateFlow<PathwayEntity?> = MutableStateFlow(null)
    public val shelfPathway: StateFlow<PathwayEntity?> = _shelfPathway

    private val _shelfButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val shelfButtonVisible: StateFlow<Boolean> = _shelfButtonVisible

    private val _shelfPathwayDueReviewCount: MutableStateFlow<Int> = MutableStateFlow(0)
    public val shelfPathwayDueReviewCount: StateFlow<Int> = _shelfPathwayDueReviewCount

    private val _shelfPathwayCertificationPacing: MutableStateFlow<PacingInfo?> =
        MutableStateFlow(null)
    public val shelfPathwayCertificationPacing: StateFlow<PacingInfo?> =
        _shelfPathwayCertificationPacing.asStateFlow()

    /**
     * Each value is overwritten, so passing null clears the previous record or pathway.
     */
    fun updateRecord(
        recordEntity: PathwayRecordEntity?,
        pathwayEntity: PathwayEntity?,
        dueReviewCount: Int,
        certificationPacing: List<PacingInfo>?,
    ) {
        _shelfRecord.value = recordEntity
        _shelfPathway.value = pathwayEntity
        _shelfPathwayDueReviewCount.value = dueReviewCount
        // Pick the pacing with the largest gap between target and actual orbs
        _shelfPathwayCertificationPacing.value =
            certificationPacing?.sortedBy {
                it.targetOrbs - it.actualOrbs
            }?.reversed()?.firstOrNull()
    }

    fun setShelfButtonVisibility(visible: Boolean) {
        _shelfButtonVisible.value = visible
    }
}
