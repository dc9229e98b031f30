/*
 * Backs a profile memory prediction screen with database streams for the enrolled pathways, plus
 * per-path knowledge bank data and the pathway record, both looked up by path UUID.
 */
package xyz.calvevan.app.ui.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.util.extensions.atLocalMidnight

@HiltViewModel
class ProfileMemoryPredictionViewModel @Inject constructor(
	private val contentDatabase: ContentDatabase,
	clock: Clock,
) : ViewModel() {
	/**
	 * Both dates are read from the injected clock once, when the view model is created, so they do
	 * not move forward while it lives.
	 */
	val today: LocalDate = LocalDate.now(clock)

	val dayEnd = clock.instant().atLocalMidnight()

	val enrolledPathwayEntities = contentDatabase.pathwayDao().observeEnrolledPathways()

	fun observeKnowledgeBankData(pathId: UUID) = contentDatabase.orbDao().observeKnowledgeBankDataForPath(pathId)

	fun observeRecordForPath(pathId: UUID) = contentDatabase.pathwayRecordDao().observeByContentId(pathId)
}
