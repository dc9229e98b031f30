/*
 * Backs a screen that shows the result of a HowWhy answer for the item whose id comes from saved
 * state. On creation it marks the stored record reviewed and clears its notification. It then
 * picks a random parent of the item and resolves a pathway from it, publishing the path, the
 * parent and the record through read-only state flows. resubmit stores a new answer and queues a
 * background sync job. observePathForHowWhy offers a live path stream for any item. All database
 * work runs on the IO dispatcher.
 */
package xyz.calvevan.app.ui.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.Duration
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.background.ProgressSyncWorker
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.content.ContentItemType

@HiltViewModel
class HowWhyResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    syncRepo: SyncRepo,
    private val contentDatabase: ContentDatabase,
    val clock: Clock,
    private val workManager: WorkManager,
    private val notificationManager: NotificationManager,
) : ViewModel() {

    /**
     * A missing or malformed id becomes null instead of throwing, because UUID.fromString throws
     * on bad input. Every later database step checks for null and returns early.
     */
    val contentId: UUID? = runCatching {
        savedStateHandle.get<String>("contentId")?.let { UUID.fromString(it) }
    }.getOrNull()

    val syncing: StateFlow<Boolean> = syncRepo.syncing

    private val _pathEntity = MutableStateFlow<PathwayEntity?>(null)
    val pathEntity = _pathEntity.asStateFlow()

    private val _parentEntity = MutableStateFlow<ContentItemEntity?>(null)
    val parentEntity = _parentEntity.asStateFlow()

    private val _howWhyEntity = MutableStateFlow<HowWhyEntity?>(null)
    val howWhyEntity = _howWhyEntity.asStateFlow()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // With no id nothing is loaded, so all three flows stay null.
                if (contentId == null) return@withContext
                val howWhy = contentDatabase.howWhyDao().get(contentId)
                if (howWhy != null) {
                    contentDatabase.howWhyDao().update(
                        howWhy.reviewed(clock.instant())
                    )
                    // The review and the notification cleanup only happen when the record exists,
                    // but the parent and path lookup still runs when it doesn't.
                    notificationManager.deleteHowWhyResultNotification(howWhy.contentItemId)

                }
                // A random parent decides which path is shown
                val parentChoice = contentDatabase
                    .itemRelationshipDao()
                    .getAllParents(contentId)
                    .randomOrNull()
                // If the item has no parents, the choice is null and both the parent and the path
                // stay null.
                val parentEntity = parentChoice?.let { contentDatabase.getDaoForType(it.parentType).get(it.parentId) }
                val pathEntity = parentEntity?.let {
                    when (parentEntity.type) {
                        ContentItemType.ORB -> contentDatabase.pathwayDao().getRandomPathForOrb(parentEntity.contentItemId)
                        ContentItemType.TILE -> contentDatabase.pathwayDao().getRandomPathForTile(parentEntity.contentItemId)
                        // A pathway parent is itself the path, so it is cast instead of looked up.
                        // Orb and tile parents get a random path from the DAO.
                        ContentItemType.PATHWAY -> parentEntity as PathwayEntity
                        else -> null
                    }
                }
                // The flows are only set after every lookup has finished, so observers never see a
                // partial lookup mid-query.
                _pathEntity.value = pathEntity
                _parentEntity.value = parentEntity
                _howWhyEntity.value = howWhy
            }
        }
    }

    fun resubmit(answer: String, duration: Duration) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (contentId == null) return@withContext
                // If the record is missing, the answer is dropped and no sync is queued.
                val howWhy = contentDatabase.howWhyDao().get(contentId) ?: return@withContext

                contentDatabase.howWhyDao().update(
                    howWhy.addAnswer(duration, answer, clock.instant())
                )

                // The sync job is enqueued only after the update call returns, so it runs after
                // the new answer has been written. It has no constraints of its own.
                val work = OneTimeWorkRequest.Builder(ProgressSyncWorker::class.java)
                workManager.enqueue(work.build())
            }
        }
    }

    /**
     * The flow is cold, so each collector queries again. It uses the first parent rather than a
     * random one, so it can resolve a different path than pathEntity.
     */
    fun observePathForHowWhy(contentItemId: UUID?): Flow<PathwayEntity?> = flow {
        if (contentItemId == null) {
            emit(null)
            return@flow
        }
        val relationship = withContext(Dispatchers.IO) {
            contentDatabase.itemRelationshipDao().getAllParents(contentItemId).firstOrNull()
        }
        if (relationship == null) emit(null)
        else {
            // For orb, tile and pathway parents, collection lasts as long as the DAO flow keeps
            // emitting, so the result follows database changes. Any other type emits a single null
            // and completes.
            when (relationship.parentType) {
                ContentItemType.ORB -> contentDatabase.pathwayDao().observeRandomPathForOrb(relationship.parentId)
                    .collect { emit(it) }
                ContentItemType.TILE -> contentDatabase.pathwayDao().observeRandomPathForTile(relationship.parentId)
                    .collect { emit(it) }
                ContentItemType.PATHWAY -> contentDatabase.pathwayDao().observe(relationship.parentId).collect { emit(it) }
                else -> emit(null)
            }
        }
    }
}
