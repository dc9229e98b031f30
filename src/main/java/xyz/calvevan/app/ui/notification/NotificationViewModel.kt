/*
 * Serves notification and content lookups to the UI from an injected notification manager, content
 * database, local content cache and sync repository. Map notifications stream straight from the
 * manager. Consuming a notification and running the main sync are launched in viewModelScope, so
 * they return at once and are cancelled when the view model is cleared. The two how-why lookups
 * share one path: take the item's first parent relationship, load that parent through the DAO for
 * its type on the IO dispatcher, then branch on the parent's content type to reach a pathway or a
 * title.
 */
package xyz.calvevan.app.ui.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.notification.Notification
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto

class NotificationViewModel @Inject constructor(
    private val notificationManager: NotificationManager,
    val contentDatabase: ContentDatabase,
    val localContentCache: LocalContentCache,
    private val syncRepo: SyncRepo,
) : ViewModel() {

    /**
     * The manager's flow decides when a new notification or null is emitted; nothing is added
     * here.
     */
    val mapNotification: Flow<Notification?> = notificationManager.observeLatestMapNotification()

    fun consumeNotification(notification: Notification) {
        viewModelScope.launch {
            notificationManager.consumeNotification(notification.id, notification.type)
        }
    }

    fun mainSync() {
        viewModelScope.launch {
            syncRepo.mainSync()
        }
    }

    /**
     * Emits one value and completes; as a cold flow, each new collector runs both queries again.
     */
    fun observePathwayForHowWhy(howWhyId: UUID) = flow<PathwayEntity?> {
        val parent = withContext(Dispatchers.IO) {
            // Only the first parent is used; with no parents, parent stays null and the flow emits
            // null.
            contentDatabase.itemRelationshipDao().getAllParents(howWhyId).firstOrNull()?.let {
                contentDatabase.getDaoForType(it.parentType).get(it.parentId)
            }
        }
        val parentPathway = withContext(Dispatchers.IO) {
            parent?.let {
                when (parent.type) {
                    // A pathway parent is itself the result; the cast requires entities typed
                    // PATHWAY to be PathwayEntity.
                    ContentItemType.PATHWAY -> parent as PathwayEntity
                    ContentItemType.TILE -> {
                        // Tile and orb parents are resolved through the pathway DAO by the
                        // parent's content item id; any other type gives null.
                        contentDatabase.pathwayDao().getRandomPathForTile(parent.contentItemId)
                    }

                    ContentItemType.ORB -> contentDatabase.pathwayDao().getPathForOrb(parent.contentItemId)
                    else -> null
                }
            }
        }

        emit(parentPathway)
    }

    /**
     * Uses the same parent lookup; emits null when there is no parent, no cached data or an
     * unhandled type.
     */
    fun observeContentTitleForHowWhy(howWhyId: UUID) = flow<String?> {
        val parent = withContext(Dispatchers.IO) {
            contentDatabase.itemRelationshipDao().getAllParents(howWhyId).firstOrNull()?.let {
                contentDatabase.getDaoForType(it.parentType).get(it.parentId)
            }
        }
        val title = withContext(Dispatchers.IO) {
            parent?.let {
                when (parent.type) {
                    // The cache is queried by id, version and type; the nullable cast turns a
                    // missing entry into null, while a DTO of another class would throw.
                    ContentItemType.PATHWAY -> {
                        (localContentCache.getDataDto(
                            parent.contentItemId,
                            parent.contentItemVersion,
                            parent.type
                        ) as PathwayDataContentDto?)?.let {
                            return@let it.title
                        }
                    }

                    ContentItemType.TILE -> {
                        (localContentCache.getDataDto(
                            parent.contentItemId,
                            parent.contentItemVersion,
                            parent.type
                        ) as TileDataContentDto?)?.let {
                            return@let it.title
                        }
                    }

                    ContentItemType.ORB -> {
                        (localContentCache.getDataDto(
                            parent.contentItemId,
                            parent.contentItemVersion,
                            parent.type
                        ) as OrbDataContentDto?)?.let {
                            return@let it.title
                        }
                    }

                    else -> null
                }
            }
        }
        emit(title)
    }
}
