/*
 * Loads a path, a tile and that tile's read sections for a browser screen, using IDs taken from
 * the saved navigation arguments. Each result is exposed as a nullable StateFlow that stays null
 * until loading reaches it. Loading runs once from init on viewModelScope, in order: path, then
 * tile, then sections. Content depth and content font size come straight from the preference
 * provider, and font size changes are written back through it.
 */
package xyz.calvevan.ui.browse

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.TileRepository
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.Tile2
import xyz.calvevan.util.PreferenceProvider

class TileContentBrowserVieModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    pathRepository: PathRepository,
    tileRepository: TileRepository,
    sectionRepository: SectionRepository,
    private val preferenceProvider: PreferenceProvider,
) : ViewModel() {

    /**
     * A missing or malformed ID becomes null instead of throwing; for example "abc" fails UUID
     * parsing and yields null.
     */
    val pathId = savedStateHandle.get<String>("pathId")
        ?.let { runCatching { UUID.fromString(it) }.getOrNull() }

    val tileId = savedStateHandle.get<String>("tileId")
        ?.let { runCatching { UUID.fromString(it) }.getOrNull() }

    val sectionId = savedStateHandle.get<String>("sectionId")
        ?.let { runCatching { UUID.fromString(it) }.getOrNull() }

    private val _path: MutableStateFlow<Pathway2?> = MutableStateFlow(null)
    val path: StateFlow<Pathway2?> = _path

    private val _tile: MutableStateFlow<Tile2?> = MutableStateFlow(null)
    val tile: StateFlow<Tile2?> = _tile

    /**
     * Null means the sections are still loading, while an empty list means there are no IDs or no
     * read sections.
     */
    private val _sections: MutableStateFlow<List<OfflineSection>?> = MutableStateFlow(null)
    val sections: StateFlow<List<OfflineSection>?> = _sections

    val contentDepth: StateFlow<ContentDepth> = preferenceProvider.contentDepth
    val fontSizeModifierContent = preferenceProvider.fontSizeModifierContent

    init {
        viewModelScope.launch {
            _path.value = pathId?.let { pathRepository.getPath(it) }
            val theTile = tileId?.let { tileRepository.getTile(it) }
            _tile.value = theTile

            // Sections need both IDs, so an empty list is published here to end the loading state.
            if (tileId == null || pathId == null) {
                _sections.value = emptyList()
                return@launch
            }

            val allSections = sectionRepository
                .getAllSectionsForTile(
                    tileId = tileId,
                    usePath = pathId,
                    includeCompleted = true
                )

            // Keeps only offline sections read at least once: a timesRead of null or 0 is dropped,
            // and 1 or more is kept.
            val allReadSections = allSections.filterIsInstance<OfflineSection>()
                .filter { it.timesRead != null && (it.timesRead ?: 0) > 0 }

            _sections.value = allReadSections
        }
    }

    /**
     * Returns at once; the write runs in viewModelScope and is cancelled if the ViewModel is
     * cleared first.
     */
    fun updateFontSizeModifier(newValue: Int) {
        viewModelScope.launch {
            preferenceProvider.setFontSizeModifierContent(newValue)
        }
    }
}
