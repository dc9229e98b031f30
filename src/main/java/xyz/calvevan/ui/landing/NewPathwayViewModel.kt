/*
 * Passes one pathway's repository stream, looked up by id, to the NewPathway screen, which waits
 * for a non-null value.
 */
package xyz.calvevan.ui.landing

import androidx.lifecycle.ViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.model.Pathway2

class NewPathwayViewModel @Inject constructor(
    private val pathRepository: PathRepository
): ViewModel() {

    fun observePathway(id: UUID): Flow<Pathway2?> {
        return pathRepository.observePath(id)
    }
}
