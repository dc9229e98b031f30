/*
 * Exposes three state flows that start as null, null and true. A single load, started when the
 * view model is created, fills them once. It reads the cached news item off the main thread and
 * looks up its pathway by record id. It then clears loading whether or not anything was found.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.ExperimentInTheNewsCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.experiment.NewsFeedItemNewsDto

/**
 * Loads the news item of the "in the news" section (GET /experiment/get-news through the file
 * cache) and the pathway its record id names.
 */
@HiltViewModel
class InTheNewsViewModel @Inject constructor(
    private val apiClient: CalvevanApiClient,
    private val contentDb: ContentDatabase,
    private val localFileCache: LocalFileCache,
) : ViewModel() {

    private val _newsItem = MutableStateFlow<NewsFeedItemNewsDto?>(null)
    val newsItem: StateFlow<NewsFeedItemNewsDto?> = _newsItem.asStateFlow()

    private val _pathway = MutableStateFlow<PathwayEntity?>(null)
    val pathway: StateFlow<PathwayEntity?> = _pathway.asStateFlow()

    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val news = localFileCache.getAs(ExperimentInTheNewsCacheKey(), NewsFeedItemNewsDto::class.java)
                // Without a news item, or with a record that is not on this device, the section
                // stays hidden.
                if (news != null) {
                    // The pathway is set before the news item, so a collector that sees the news
                    // item already finds the pathway in place. The pathway may still be null when
                    // the lookup finds nothing.
                    _pathway.value = contentDb.pathwayDao().getForRecord(news.pathwayRecordId)
                    _newsItem.value = news
                }
            }
            // Runs after the IO block has returned, back on the launching context, so loading only
            // turns false once both values are final.
            _loading.value = false
        }
    }
}
