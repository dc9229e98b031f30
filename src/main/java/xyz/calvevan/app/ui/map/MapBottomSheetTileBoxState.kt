/*
 * Holds the expandable orb list for one map tile and loads it lazily on the first expand. If the
 * list is expanded, toggle collapses it. If orbs are already loaded, it reopens at once. Otherwise
 * it launches a coroutine in the given scope that fetches the tile's orbs through the view model,
 * pairs each with its cached orb data and gathers the answered how/why entries per orb. Only then
 * does it switch loading off and expanded on.
 */
package xyz.calvevan.app.ui.map

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.OrbWithData
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto

class MapBottomSheetTileBoxState(
    private val viewModel: HomeMapViewModel,
    private val scope: CoroutineScope,
    private val localContentCache: LocalContentCache,
    private val tileId: UUID,
) {

    private val _expanded = MutableStateFlow(false)
    val expanded: StateFlow<Boolean> = _expanded

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _orbs = MutableStateFlow(listOf<OrbWithData>())
    val orbs: StateFlow<List<OrbWithData>> = _orbs

    private val _howWhyResultsByOrb = MutableStateFlow<Map<UUID, List<HowWhyEntity>>>(emptyMap())
    val howWhyResultsByOrb: StateFlow<Map<UUID, List<HowWhyEntity>>> = _howWhyResultsByOrb.asStateFlow()

    fun toggle() {
        if (expanded.value) {
            _expanded.value = false
        } else {
            // A non-empty list means an earlier load succeeded, so no refetch happens; an empty
            // result leaves the list empty, and every later expand fetches again.
            if (orbs.value.isEmpty().not()) {
                _expanded.value = true
            } else {
                scope.launch {
                    _loading.value = true
                    val data = viewModel.getOrbs(tileId)
                        .mapNotNull {
                            // When the local cache returns null for an orb's content, that orb is
                            // dropped rather than shown without data.
                            val dto = localContentCache.getDataDto(
                                id = it.contentItemId,
                                version = it.contentItemVersion,
                                type = ContentItemType.ORB
                            ) as OrbDataContentDto? ?: return@mapNotNull null
                            OrbWithData(it, dto)
                        }
                    _orbs.value = data
                    // This reads the list just assigned above and keys results by contentItemId,
                    // so orbs that share an id end up as one map entry.
                    _howWhyResultsByOrb.value = orbs.value.associate {
                        val items = viewModel.getAnsweredHowWhy(it.entity.contentItemId)
                        it.entity.contentItemId to items
                    }
                    // Loading is cleared only after both flows hold the new data, and expansion
                    // follows.
                    _loading.value = false
                    _expanded.value = true
                }
            }
        }

    }

}
