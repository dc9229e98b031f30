/*
 * Loads, off the main thread, what a session completion screen shows: the task's orb with its
 * cached content, that orb's placement on a map tile, the task's path, and progress for the orbs
 * saved for review in the session. Each result goes to its own StateFlow, and loading turns to
 * SUCCESS only after the other flows are filled, so observers can read them once loading succeeds.
 * The ignore methods hide the actions at once and store the choice through the account repo in the
 * background.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Clock
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.components.knowledgeBank.MapOrbDataBuilder
import xyz.calvevan.components.session.SessionTask3Complete
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.MapOrbs
import xyz.calvevan.data.content.OrbSessionProgress
import xyz.calvevan.data.content.OrbWithData
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.util.resource.LoadState

class SessionTaskCompletionUiViewModel @AssistedInject constructor(
    @Assisted private val task: SessionTask3Complete,
    private val contentRepo: ContentRepo,
    private val accountRepo: AccountRepo,
    private val localContentCache: LocalContentCache,
    private val clock: Clock,
) : ViewModel() {

  val orbs = contentRepo.observeKnowledgeBankData()

  private val _loading: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.LOADING)
  val loading: StateFlow<LoadState> = _loading

  private val _path = MutableStateFlow<PathWithData?>(null)
  val path: StateFlow<PathWithData?> = _path

  private val _orb: MutableStateFlow<OrbWithData?> = MutableStateFlow(null)
  val orb: StateFlow<OrbWithData?> = _orb

  private val _tileOrbs = MutableStateFlow<MapOrbs?>(null)
  val tileOrbs: StateFlow<MapOrbs?> = _tileOrbs

  private val _savedOrbs = MutableStateFlow<List<OrbSessionProgress>>(listOf())
  val savedOrbs: StateFlow<List<OrbSessionProgress>> = _savedOrbs

  private val _hideActions = MutableStateFlow(false)
  val hideActions = _hideActions.asStateFlow()

  init {
    viewModelScope.launch {
      withContext(Dispatchers.IO) {

        // Earliest/first path or bookmarked orb?
        val pathId = task.pathId

        // The orb and tile steps are skipped when the task has no orbId; the orb stays null if its
        // entity is missing or no cached content matches its id, version and type.
        task.orbId?.let { orbId ->
          // START: Populate orb
          _orb.value = contentRepo.getOrb(orbId)?.let { orbEntity ->
            localContentCache.getDataDto<OrbDataContentDto>(
              id = orbEntity.contentItemId,
              version = orbEntity.contentItemVersion,
              type = orbEntity.type
            )?.let { OrbWithData(orbEntity, it as OrbDataContentDto) }
          }

          // Find the tile for the orb in the task's path, or in the first path
          (if (pathId != null) {
            contentRepo.getTileForOrbInPath(orbId, pathId)
          } else {
            contentRepo.getTileForOrbInFirstPath(orbId)
          })
            ?.contentItemId
            ?.let {
              // START: Populate placement on tile
              val allTileOrbs = contentRepo.getMapOrbDataForTile(contentItemId = it)

              // Only the task's orb is highlighted, and the converted map is timed with the
              // injected clock; just its first entry is kept, so further entries are dropped and
              // an empty result leaves tileOrbs null.
              _tileOrbs.value = MapOrbDataBuilder(
                highlightOrbs = setOf(orbId)
              )
                .convertMapOrbData(allTileOrbs, clock.instant())
                .values
                .firstOrNull()
            }
        }

        // START: populate path
        pathId?.let {
          _path.value = contentRepo.getPathEntity(it)?.let { pathEntity ->
            localContentCache.getDataDto<PathwayDataContentDto>(
              id = pathEntity.contentItemId,
              version = pathEntity.contentItemVersion,
              type = pathEntity.type
            )?.let {
              PathWithData(pathEntity, it as PathwayDataContentDto, null)
            }
          }
        }

        // With zero or negative due reviews, the rebuild and the session lookup are skipped and
        // savedOrbs stays an empty list.
        if (task.dueReviewCount <= 0) {
          _loading.value = LoadState.SUCCESS
          return@withContext
        }


        contentRepo.rebuildKnowledgeBank()

        // A missing session leaves savedOrbs empty, yet loading still ends in SUCCESS below.
        accountRepo.getSession(task.sessionId)?.also { session ->
          val savedOrbIds: List<Pair<UUID, Duration?>> = session.dueReviewOrbs.mapIndexedNotNull { index, dueReviewOrbId ->
            return@mapIndexedNotNull dueReviewOrbId?.let {
              // The spacing is looked up by the same index as the orb id, so the spacing list must
              // cover each index that holds an id. Example: ids [A, null, A, B] with spacings [s0,
              // s1, s2, s3] give (A, s0), (A, s2), (B, s3), and distinctBy keeps the first per
              // orb: (A, s0), (B, s3).
              it to session.dueReviewOrbsSpacingMin[index]
            }
          }.distinctBy { (orbId, _) -> orbId }

          _savedOrbs.value = savedOrbIds.mapNotNull { (orbId, spacing) ->
            contentRepo.getOrb(orbId)?.let { orbEntity ->
              localContentCache.getDataDto<OrbDataContentDto>(
                id = orbEntity.contentItemId,
                version = orbEntity.contentItemVersion,
                type = orbEntity.type
              )?.let { contentDto ->
                contentDto as OrbDataContentDto
                // Orbs lacking an entity or cached content are silently dropped; a null spacingMin
                // on the entity falls back to one day.
                OrbSessionProgress(
                  orbId = orbId,
                  entity = orbEntity,
                  orbTitle = contentDto.title,
                  orbColor = orbEntity.fallbackColor,
                  spacingMinBefore = spacing,
                  spacingMinAfter = orbEntity.spacingMin ?: Duration.ofDays(1),
                  animationStarted = false // TODO is this true?
                )
              }
            }
          }
        }

        _loading.value = LoadState.SUCCESS
      }
    }
  }

  fun doHideActions() {
    _hideActions.value = true
  }

  /**
   * The flag is set before the launch, so the actions hide at once whether or not the repo call
   * has finished; the call runs in viewModelScope and is cancelled if the ViewModel is cleared.
   */
  fun ignorePracticeReminderActions() {
    _hideActions.value = true

    viewModelScope.launch {
      accountRepo.ignorePracticeReminderActions()
    }
  }

  fun ignoreAppRatingActions() {
    _hideActions.value = true

    viewModelScope.launch {
      accountRepo.ignoreAppRatingActions()
    }
  }

  fun ignorePlaystoreRatingActions() {
    _hideActions.value = true

    viewModelScope.launch {
      accountRepo.ignorePlaystoreRatingActions()
    }
  }


  /**
   * The caller supplies the task at creation time; the repos, cache and clock are injected.
   */
  @AssistedFactory
  interface SessionTaskCompletionUiViewModelFactory {
    fun create(
      task: SessionTask3Complete
    ): SessionTaskCompletionUiViewModel
  }
}
