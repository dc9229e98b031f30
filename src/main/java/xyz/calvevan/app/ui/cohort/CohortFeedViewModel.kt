/*
 * Keeps a newest-first feed for one team cohort and exposes it as StateFlows, along with a loading
 * flag and a load-more flag. Construction calls refresh, which merges a cached list into the
 * current items. loadMore asks the API for items older than the oldest one held. Both paths drop
 * entries whose messageId is already present, then sort by created, newest first.
 */
package xyz.calvevan.app.ui.cohort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.cache.CohortFeedLatestFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDto

class CohortFeedViewModel @AssistedInject constructor(
    @Assisted("teamId") private val teamId: UUID,
    @Assisted("cohortId") private val cohortId: UUID,
    private val localFileCache: LocalFileCache,
    private val api: CalvevanApiClient,
    private val accountRepo: AccountRepo
) : ViewModel() {

    @AssistedFactory
    interface CohortFeedViewModelFactory {
        fun create(
            @Assisted("teamId") teamId: UUID,
            @Assisted("cohortId") cohortId: UUID
        ): CohortFeedViewModel
    }

    val account = accountRepo.account

    /**
     * Starts true so the UI shows loading before the refresh started in init finishes.
     */
    private val _loading = MutableStateFlow(true)
    val loading = _loading.asStateFlow()
    /**
     * Only ever set to false, when the API returns an empty page; nothing here sets it back.
     */
    private val _showLoadMore = MutableStateFlow(true)
    val showLoadMore = _showLoadMore.asStateFlow()
    private val _items = MutableStateFlow<List<TeamFeedItemDto>>(listOf())
    val items = _items.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            val start = System.currentTimeMillis()
            _loading.value = true


            val recentUpdates = localFileCache.getAsList(
                CohortFeedLatestFileCacheKey(teamId = teamId, cohortId = cohortId),
                TeamFeedItemDto::class.java,
                Duration.ofMinutes(2)
            )
            // Items already held win over cached ones with the same messageId: holding A,B and
            // caching B,C yields A,B,C, then newest first.
            val oldIds = items.value.map { it.messageId }.toSet()
            _items.value = (items.value + (recentUpdates).filter { !oldIds.contains(it.messageId) })
                .sortedBy { it.created }.reversed()

            // If things happened really "quickly" (under 1500 milliseconds),
            // keep the loading state for 2000 milliseconds in total
            val elapsed = System.currentTimeMillis() - start
            // Elapsed 400 ms delays 1600 ms more, so loading lasts about 2000 ms; elapsed 1600 ms
            // adds no delay.
            if (elapsed < 1500) {
                delay(2000 - elapsed)
            }
            _loading.value = false
        }
    }

    fun loadMore() {
        // Set before launching so the flag turns true immediately; with no items, nothing is
        // requested and it just returns to false.
        _loading.value = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Sorting ascending makes the first item the oldest, whose messageId is the paging
                // cursor; a null payload leaves everything unchanged.
                items.value.sortedBy { it.created }.firstOrNull()?.also { last ->
                    api.team().getTeamFeedItemsBefore(contentTeamId = teamId, cohortId = cohortId, messageId = last.messageId)
                        .payload?.also { result ->
                            if (result.isEmpty()) {
                                // api returned zero more items, so we reached the end.
                                _showLoadMore.value = false
                            } else {
                                val oldIds = items.value.map { it.messageId }.toSet()
                                _items.value = (items.value + (result).filter { !oldIds.contains(it.messageId) })
                                    .sortedBy { it.created }.reversed()
                            }
                        }
                }
            }
            _loading.value = false
        }
    }

}
