/*
 * Provides suspend lookups that pass straight through to the tile, path and section repositories,
 * so callers must run them from a coroutine. Only the section lookup adds logic of its own: it
 * narrows the result to the offline type.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.lifecycle.ViewModel
import java.util.NoSuchElementException
import java.util.UUID
import javax.inject.Inject
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.TileRepository
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.Tile2

class ReviewHintViewModel @Inject constructor(
    private val tileRepository: TileRepository,
    private val pathRepository: PathRepository,
    private val sectionRepository: SectionRepository,
) : ViewModel() {

    suspend fun getTile(tileId: UUID): Tile2? {
        return tileRepository.getTile(tileId)
    }

    suspend fun getPath(pathId: UUID): Pathway2? {
        return pathRepository.getPath(pathId)
    }

    suspend fun getRandomPathForTile(tileId: UUID): Pathway2? {
        return pathRepository.getRandomPathForTile(tileId)
    }

    suspend fun getOfflineSection(sectionId: UUID, pathId: UUID): OfflineSection {
        val section = sectionRepository.getSection(sectionId, pathId)
        // A null result and a section of any other type both end in NoSuchElementException, so
        // callers must catch that exception rather than check for null.
        return section as? OfflineSection ?: throw NoSuchElementException("Section $sectionId, is not offline")
    }
}
