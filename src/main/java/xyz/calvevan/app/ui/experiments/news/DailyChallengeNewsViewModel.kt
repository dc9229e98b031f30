/*
 * Exposes the signed-in account, the auth state and today's challenge as flows for a UI, and loads
 * pathway data on request. loadPathways runs in viewModelScope: it looks up each id's pathway
 * entity, reads that entity's cached data by id, version and type, and publishes the result
 * through pathways. The challenge date comes once from the injected clock when the view model is
 * built, so it stays fixed for the life of the instance.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.account.auth2.CalvevanAuthState
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ChallengeRepo
import xyz.calvevan.data.repo.ContentRepo

class DailyChallengeNewsViewModel @Inject constructor(
    private val dailyChallengeRepository: ChallengeRepo,
    private val auth2Repository: Auth2Repository,
    private val localFileCache: LocalFileCache,
    private val localContentCache: LocalContentCache,
    private val accountRepo: AccountRepo,
    private val contentRepo: ContentRepo,
    private val clock: Clock,
) : ViewModel() {

    val account: Flow<AccountEntity?> = accountRepo.account
    val authState: StateFlow<CalvevanAuthState> = auth2Repository.authState
    val currentChallenge: Flow<ChallengeEntity?> = dailyChallengeRepository.observeChallenge(LocalDate.now(clock))

    // Pathway data keyed by content item id
    private val _pathways = MutableStateFlow<Map<java.util.UUID, xyz.calvevan.dto2.content.data.PathwayDataContentDto>>(emptyMap())
    val pathways: StateFlow<Map<java.util.UUID, xyz.calvevan.dto2.content.data.PathwayDataContentDto>> = _pathways.asStateFlow()

    /**
     * Each call replaces the whole map rather than merging. Overlapping calls each launch their
     * own coroutine, and the one that finishes last sets the value.
     */
    fun loadPathways(ids: List<java.util.UUID>) {
        viewModelScope.launch {
            // mapNotNull drops ids for which getPathEntity returns null, so unknown ids simply
            // produce no entry.
            val pathwayEntities = ids.filterNotNull().mapNotNull { id ->
                contentRepo.getPathEntity(id)
            }
            
            // Keys come from entity.contentItemId, not from the requested id, so the map is keyed
            // by what the repository returns.
            val dataDtos = pathwayEntities.map { entity ->
                entity.contentItemId to localContentCache.getDataDto<xyz.calvevan.dto2.content.data.PathwayDataContentDto>(entity.contentItemId, entity.contentItemVersion, entity.type)
            }
            
            // Pathways without cached data are left out
            _pathways.value = dataDtos.mapNotNull { (id, dto) ->
                if (dto != null) id to dto else null
            }.toMap()
        }
    }
}
